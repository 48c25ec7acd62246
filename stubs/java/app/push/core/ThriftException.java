package app.push.core;

/**
 * Stand-in for the MiPush SDK's thrift error (not served).
 */
public class ThriftException extends Exception {
    public ThriftException(String message, Throwable cause) {
        super(message, cause);
    }
}
