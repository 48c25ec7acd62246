/*
 * Before each request proceeds, removes the throttle entry registered for its URL path. If that
 * entry has not expired, it sleeps for the entry's delay when that delay is positive.
 */
package app.net.throttle;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ThrottleInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request req =  chain.request();
        String path = req.url().url().getPath();
        // Taking removes the entry, so one registration delays one request, and expired entries
        // are simply dropped.
        CacheEntry cacheEntry = ThrottleRegistry.getInstance().take(path);
        if(cacheEntry != null){
            if(cacheEntry.expiresAt > System.currentTimeMillis()){
                long ms = cacheEntry.delayMs;
                if(ms > 0) try {
                    Thread.sleep(ms);
                } catch (Throwable e) {

                }
            }
        }
        return chain.proceed(chain.request());
    }
}
