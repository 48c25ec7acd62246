/*
 * For a ThrottledResponse with status 13, stores a CacheEntry of its expiry and delay in
 * ThrottleRegistry. The key is the path of the URL read from the stored response, and
 * ThrottleInterceptor later consumes that entry.
 */
package app.net.throttle;

import app.net.NetManager;
import app.net.call.ThrottledResponse;

import c0.e0_2;

import java.net.URL;

public class ThrottleResponseListener implements y.a.t.c<Object> {

    @Override
    public void a(Object o) {
        if(o instanceof ThrottledResponse){
            ThrottledResponse th = (ThrottledResponse) o;
            int statusCode = th.statusCode;
            // The handler runs for every ThrottledResponse, whatever its status.
            NetManager.instance.config.handler.handle();
            if(statusCode != 13){
                return;
            }
            URL url = null;

            e0_2 res = th.response;
            if(res != null) {
                url = res.a_5.a_5.i();
            }
            if(url == null) return;
            ThrottleRegistry.getInstance().put(url.getPath(),new CacheEntry(th.expireMs,th.delayMs));
        }
    }
}
