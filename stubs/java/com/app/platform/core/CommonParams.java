// Stand-in for the common parameters of the vendor's platform kit (not served by any registry):
// each value is read from the app when asked.
package com.app.platform.core;

import android.os.Build;

import app.cache.DeviceIdHelper;
import app.cache2.CacheDirs;
import app.res.AppContext;
import app.res.MvBuildConfig;

public class CommonParams {

    public String getProductName() {
        return MvBuildConfig.APPLICATION_ID;
    }

    public String getDeviceId() {
        return DeviceIdHelper.getDeviceId(AppContext.get());
    }

    public String getNetworkType() {
        return CacheDirs.getNetworkType();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getAppVersion() {
        return MvBuildConfig.VERSION_NAME;
    }

    public boolean isDebugMode() {
        return MvBuildConfig.DEBUG;
    }
}
