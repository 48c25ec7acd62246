/*
 * IOException whose cause is the given exception; the request, status code and message arguments
 * are ignored.
 */
package app.net.call;

import okhttp3.Request;

import java.io.IOException;

public class CallException extends IOException {

    public final Exception cause;

    public CallException(Exception cause, Request request,int statusCode, String message) {
        super(cause);
        this.cause = cause;
    }

    @Override
    public synchronized Throwable getCause() {
        return cause;
    }
}
