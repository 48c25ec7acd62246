package app.push.core;

/**
 * Stand-in for the MiPush SDK's connection error (not served).
 */
public class ConnectionException extends Exception {
    public ConnectionException(String message) {
        super(message);
    }
}
