package app.track;

/**
 * Receives a key and a message from TextHelper.logAppend and logAndAppend.
 */
public interface EventTracker {
    void track(int key, String message);
}
