/*
 * Lets a caller override the connect, read and write timeouts of a single request, in
 * milliseconds, through headers of the same names. intercept parses each header, applies each
 * positive value to the chain, drops that header from a rebuilt request and then proceeds with it.
 */
package app.net2;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * 通过请求header改变超时间
 */
public class TimeoutInterceptor implements Interceptor {
    /**
     * A missing header (null) or non-integer text makes parseInt throw, which yields -1. For
     * example, "1500" gives 1500 and "1.5s" gives -1.
     */
    public final int headerInt(String key, Request request) {
        String headerValue = request.header(key);
        try {
            return Integer.parseInt(headerValue);
        } catch (Exception ignored) {
            return -1;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        int connectTimeout = headerInt("connect-timeout", request);
        int readTimeout = headerInt("read-timeout", request);
        int writeTimeout = headerInt("write-timeout", request);

        // A value of zero or below keeps the chain's existing timeout and leaves that header on
        // the outgoing request.
        if (connectTimeout > 0) {
            chain = chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            builder.removeHeader("connect-timeout");
        }
        if (readTimeout > 0) {
            chain = chain.withReadTimeout(readTimeout, TimeUnit.MILLISECONDS);
            builder.removeHeader("read-timeout");
        }
        if (writeTimeout > 0) {
            chain = chain.withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            builder.removeHeader("write-timeout");
        }

        return chain.proceed(builder.build());
    }
}
