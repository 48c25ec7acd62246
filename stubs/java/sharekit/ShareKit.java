/*
 * Stand-in for the vendor's middleware kit (not served by any registry): the global app
 * environment the web container and the share channels read, with the application context, the kit
 * core, the app's kit config, the stat manager and builders of requests to the app's server.
 */
package sharekit;

import android.content.Context;

import app.jsbridge.event.StatManager;
import app.res.AppContext;
import app.res.MvBuildConfig;
import sharekit.config.AppConfig;
import sharekit.core.KitCore;
import sharekit.network.Request;

public final class ShareKit {

    public static final class ShareKitGlobal {
        public static final AppEnvironment appEnvironment = new AppEnvironment();
    }

    public static final class AppEnvironment {
        public final Context appContext = AppContext.getAppContext();
        private final KitCore kit = new KitCore();

        private final StatManager statManager = new StatManager();

        public KitCore getKit() {
            return kit;
        }

        public boolean isDebugEnabled() {
            return MvBuildConfig.DEBUG;
        }

        public AppConfig getConfig() {
            return new AppConfig(appContext.getPackageName());
        }

        public StatManager getStatManager() {
            return statManager;
        }

        /**
         * A request to the app's server on behalf of the given business.
         */
        public Request.RequestBuilder newRequestBuilder(String biz) {
            return new Request.RequestBuilder(biz);
        }
    }
}
