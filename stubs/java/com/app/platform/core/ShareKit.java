// Stand-in for the environment of the vendor's platform kit (not served by any registry): its
// services are the one the app registered in ServiceRegistry; its common and init parameters come
// from the app itself.
package com.app.platform.core;

import app.service.ServiceRegistry;

public final class ShareKit {
    public static final class ShareKitGlobal {
        public static final class AppEnvironment {
            private static final CommonParams commonParams = new CommonParams();
            private static final InitParams initParams = new InitParams("");

            public static Object getServices() {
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
