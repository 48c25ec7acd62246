/*
 * OkHttp interceptor that passes the request on unchanged, rethrows IOExceptions as they are and
 * wraps any other exception in an IOException, so callers only see the type intercept declares.
 */
package app.download.task;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class ExceptionRethrowInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = null;
        try {
            response = chain.proceed(chain.request());
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw e;
            }
            throw new IOException(e);
        }
        return response;
    }
}
