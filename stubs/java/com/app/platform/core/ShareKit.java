// Stand-in for the environment of the vendor's platform kit (not served by any registry): its
// services are the one the app registered in ServiceRegistry (the default service until the app
// registers one); its common and init parameters come from the app itself.
package com.app.platform.core;

import app.cache4.AppGlobals;
import app.service.ServiceRegistry;

public final class ShareKit {
    public static final class ShareKitGlobal {
        public static final class AppEnvironment {
            private static final CommonParams commonParams = new CommonParams();
            private static final InitParams initParams = new InitParams("");

            public static Object getServices() {
                if (ServiceRegistry.Holder.INSTANCE.service == null) {
                    AppGlobals.registerDefaultService();
                }
                return ServiceRegistry.Holder.INSTANCE.service;
            }

            public static CommonParams getCommonParams() {
                return commonParams;
            }

            public static InitParams getInitParams() {
                return initParams;
            }
        }
    }
}
