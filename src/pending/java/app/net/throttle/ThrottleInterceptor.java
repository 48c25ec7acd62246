package app.net.throttle;

import c0.a0_2;
import c0.e0_2;
import c0.u_2;

public class ThrottleInterceptor implements u_2 {
    @Override
    public e0_2 intercept(u_2.a_2 chain) {
        a0_2 req =  chain.request();
        String path = req.a_5.i().getPath();
        // The entry is consumed even if it has expired.
        CacheEntry cacheEntry = ThrottleRegistry.getInstance().take(path);
        if(cacheEntry != null){
            // Only an unexpired entry with a positive delay makes the request sleep before
            // proceeding.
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
