// Stand-in for the network helpers of the vendor's media SDK (not served by any registry).
package com.app.media.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class BridgeUtils {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * The kind of the active network with its extra info (access point or Wi-Fi name), e.g.
     * "WIFI_home"; "" when there is none.
     */
    public static String getNetworkId(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) return "";
        return info.getTypeName() + "_" + info.getExtraInfo();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
