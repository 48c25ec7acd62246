/*
 * Checked exception a bridge handler throws to pick the result code and message sent back to the
 * page.
 */
package app.webview;

public class BridgeException extends Exception {
    public int errorCode;
    public String message;

    public BridgeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
