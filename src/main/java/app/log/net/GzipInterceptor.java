/*
 * OkHttp interceptor that rebuilds each outgoing request with the same method and body and sets
 * the Content-Type, Content-Encoding and connection headers. header() replaces any existing value
 * for those names before the chain proceeds.
 */
package app.log.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class GzipInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.header("Content-Type", "application/gzip");
        requestBuilder.header("Content-Encoding", "gzip");
        requestBuilder.header("connection", "Keep-Alive");
        requestBuilder.method(request.method(), request.body());
        return chain.proceed(requestBuilder.build());
    }
}
