package app.crash.report;

/**
 * The text a custom crash callback gives back; it becomes the message's mCustomMsg.
 */
public class CallbackResult {

    public final StringBuilder text = new StringBuilder();

    @Override
    public String toString() {
        return text.toString();
    }
}
