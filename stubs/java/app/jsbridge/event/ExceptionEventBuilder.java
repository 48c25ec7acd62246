/*
 * Stand-in for the vendor middleware's exception event builder: tag and message are required.
 */
package app.jsbridge.event;

public class ExceptionEventBuilder {
    public int level;
    public TagEntity tag;
    public String message;

    public ExceptionEventBuilder setLevel(int level) {
        this.level = level;
        return this;
    }

    public ExceptionEvent build() {
        if (tag == null || message == null) {
            throw new IllegalStateException("Missing required properties: tag or message");
        }
        return new ExceptionEvent(level, tag, message);
    }
}
