// Stand-in for the environment of the vendor's platform kit (not served by any registry): its
// services are the one the app registered in ServiceRegistry.
package com.app.platform.core;

import app.service.ServiceRegistry;

public final class ShareKit {
    public static final class ShareKitGlobal {
        public static final class AppEnvironment {
            public static Object getServices() {
                return ServiceRegistry.Holder.INSTANCE.service;
            }
        }
    }
}
