/*
 * Stand-in for the vendor's middleware kit (not served by any registry): the global app
 * environment the web container reads, with the application context, the kit core and builders of
 * requests to the app's server.
 */
package sharekit;

import android.content.Context;

import app.res.AppContext;
import sharekit.core.KitCore;
import sharekit.network.Request;

public final class ShareKit {

    public static final class ShareKitGlobal {
        public static final AppEnvironment appEnvironment = new AppEnvironment();
    }

    public static final class AppEnvironment {
        public final Context appContext = AppContext.getAppContext();
        private final KitCore kit = new KitCore();

        public KitCore getKit() {
            return kit;
        }

        /**
         * A request to the app's server on behalf of the given business.
         */
        public Request.RequestBuilder newRequestBuilder(String biz) {
            return new Request.RequestBuilder(biz);
        }
    }
}
