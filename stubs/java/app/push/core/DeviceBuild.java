package app.push.core;

import android.os.Build;

/**
 * Stand-in for the MiPush SDK's build checks (not served): from Android 10 device identifiers are
 * restricted.
 */
public class DeviceBuild {
    public static boolean isRestricted() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
