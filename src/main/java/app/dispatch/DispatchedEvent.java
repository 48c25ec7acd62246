package app.dispatch;

/**
 * One event handed to an EventDispatcher: a code and two text values.
 */
public class DispatchedEvent {
    public final int code;
    public final String tag1;
    public final String tag2;

    public DispatchedEvent(int code, String tag1, String tag2) {
        this.code = code;
        this.tag1 = tag1;
        this.tag2 = tag2;
    }
}
