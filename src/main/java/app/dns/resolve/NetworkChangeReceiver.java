/*
 * Receives the connectivity broadcasts registered by DnsManager.init, drops those that arrive
 * while disconnected, and passes the rest to the singleton's onNetworkChanged.
 */
package app.dns.resolve;

import com.app.media.common.util.BridgeUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver for monitoring in case network changed.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BridgeUtils.isNetworkConnected(context)) {
            return;
        }

        DnsManager.getInstance().onNetworkChanged(context);
    }
}
