package app.res;

/**
 * Asked in turn on a back press; the first one that returns true consumes it.
 */
public interface BackPressHandler {
    boolean handleBackPress();
}
