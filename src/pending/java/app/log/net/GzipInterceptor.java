package app.log.net;

import c0.a0_2;
import c0.e0_2;
import c0.u_2;

/**
 * Adds gzip content headers and Keep-Alive to every request before passing it on.
 */
public final class GzipInterceptor implements u_2 {

    @Override
    public e0_2 intercept(u_2.a_2 chain) {
        a0_2 request = chain.request();
        a0_2.a_2 requestBuilder = request.c();
        requestBuilder.c.c("Content-Type", "application/gzip");
        requestBuilder.c.c("Content-Encoding", "gzip");
        requestBuilder.c.c("connection", "Keep-Alive");
        requestBuilder.a(request.b, request.d_3);
        return chain.proceed(requestBuilder.a());
    }
}
