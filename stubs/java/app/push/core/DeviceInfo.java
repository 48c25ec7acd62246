package app.push.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import app.base.sdk.api.util.CommonUtils;

/**
 * Stand-in for the MiPush SDK's device info (not served). Ids come from the android id; IMEIs and
 * the advertising id are not readable here and come back empty.
 */
public class DeviceInfo {
    private static final String PREFS = "mipush_device";

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId(Context context, boolean strict) {
        return "a-" + CommonUtils.hash(getAndroidId(context));
    }

    public static String getLocalDeviceId(Context context) {
        return getDeviceId(context, false);
    }

    public static boolean isLegacyDeviceId(String deviceId) {
        return deviceId != null && !deviceId.startsWith("a-");
    }

    public static String getVirtualDeviceId(Context context) {
        return context.getSharedPreferences(PREFS, 0).getString("vdevid", null);
    }

    public static void saveVirtualDeviceId(Context context, String id) {
        context.getSharedPreferences(PREFS, 0).edit().putString("vdevid", id).apply();
    }

    public static String getGaid(Context context) {
        return null;
    }

    public static String getImei(Context context) {
        return null;
    }

    public static String getSecondaryImeis(Context context) {
        return null;
    }

    public static int getSpaceId() {
        return -1;
    }

    public static String getRamSize() {
        return Long.toString(Runtime.getRuntime().maxMemory());
    }

    public static String getRomSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return Long.toString(stat.getTotalBytes());
    }
}
