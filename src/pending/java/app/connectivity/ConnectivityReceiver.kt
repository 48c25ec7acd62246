package app.connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.cache2.CacheDirs
import app.connectivity.event.ConnectivityEvent
import org.greenrobot.eventbus.EventBus

/**
 * Every connectivity broadcast produces one event with the state read at that moment.
 */
class ConnectivityReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // The state comes from CacheDirs, not from the intent's extras.
    EventBus.getDefault().post(ConnectivityEvent(CacheDirs.isNetworkConnected()))
  }
}
