/*
 * Stand-in for the vendor middleware's exception event: level, tag and message.
 */
package app.jsbridge.event;

public class ExceptionEvent {
    public final int level;
    public final TagEntity tag;
    public final String message;

    public ExceptionEvent(int level, TagEntity tag, String message) {
        this.level = level;
        this.tag = tag;
        this.message = message;
    }
}
