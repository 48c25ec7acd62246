package app.mv.selector.presenter;

/**
 * The selector screen's logic, as the screen holds it.
 */
public interface SelectorPresenter {
}
