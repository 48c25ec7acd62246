package app.net.call;

import c0.a0_2;

import java.io.IOException;

public class CallException extends IOException {

    public final Exception cause;

    public CallException(Exception cause, a0_2 request,int statusCode, String message) {
        super(cause);
        this.cause = cause;
    }

    /**
     * Returns the exception stored by the constructor rather than the superclass field.
     */
    @Override
    public synchronized Throwable getCause() {
        return cause;
    }
}
