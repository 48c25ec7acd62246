package app.device.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * Device identifiers that the reports read.
 */
public final class DeviceInfoCollector {
    private DeviceInfoCollector() {
    }

    /**
     * The MAC address the system reports for the wifi interface; "" when there is none. Recent
     * systems report 02:00:00:00:00:00 to apps.
     */
    @SuppressLint("HardwareIds")
    public static String getStoredMac(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return "";
        }
        WifiInfo info = manager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
