package app.mv.selector.view;

/**
 * The selector screen, as its presenter sees it.
 */
public interface SelectorView {
}
