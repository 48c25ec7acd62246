package app.net.error;

/**
 * A failed request; errorMsg is the message shown to the log.
 */
public class NetError extends Exception {

    public String errorMsg;

    public NetError(String errorMsg, Throwable cause) {
        super(errorMsg, cause);
        this.errorMsg = errorMsg;
    }
}
