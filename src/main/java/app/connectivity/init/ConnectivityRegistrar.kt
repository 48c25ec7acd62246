/*
 * Registers a ConnectivityReceiver for connectivity-change broadcasts at startup, but only in the
 * main process, so other processes of the app never post ConnectivityEvent.
 */
package app.connectivity.init

import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.res.AppContext
import app.cache4.ProcessChecker
import app.connectivity.ConnectivityReceiver
import app.lifecycle.init.AppInitializer

class ConnectivityRegistrar : AppInitializer() {
  override fun init(application: Application) {
    if (ProcessChecker.isMainProcess()) {
      val intentFilter = IntentFilter()
      intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
      // The receiver is registered on the context from AppContext, and nothing in this code
      // unregisters it.
      AppContext.get().registerReceiver(ConnectivityReceiver(), intentFilter)
    }
  }
}
