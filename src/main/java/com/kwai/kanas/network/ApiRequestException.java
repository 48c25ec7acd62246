/*
 * An IOException that carries the failing OkHttp request, the underlying exception, an HTTP status
 * code and a host name alongside the wrapped cause.
 */
package com.kwai.kanas.network;

import java.io.IOException;

import okhttp3.Request;

public class ApiRequestException extends IOException {
    public final Request request;
    public final Exception cause;
    public final int httpCode;
    public final String host;

    public ApiRequestException(Exception exception, Request request, int httpCode, String host) {
        super(exception);
        this.request = request;
        this.cause = exception;
        this.httpCode = httpCode;
        this.host = host;
    }

    /**
     * Returns the stored exception, the same one passed to the superclass constructor.
     */
    @Override
    public synchronized Throwable getCause() {
        return cause;
    }
}
