package app.dispatch;

/**
 * Receives the events that TextHelper.dispatchEvent builds.
 */
public interface EventDispatcher {
    void dispatch(DispatchedEvent event);
}
