/*
 * Registers HotStartHandler on the default EventBus at app creation. It then posts a new
 * BannerHelper on each foreground and a new WarmupHelper on each background.
 */
package app.init2

import android.app.Application
import app.launch.BannerHelper
import app.launch.WarmupHelper
import app.lifecycle.init.AppInitializer
import app.model.HotStartHandler
import org.greenrobot.eventbus.EventBus

class RemoteConfigInitTask : AppInitializer() {
    override fun onAppCreate(application: Application) {
        // HotStartHandler hears the foreground and background events posted below.
        EventBus.getDefault().register(HotStartHandler)
    }

    override fun onForeground() {
        EventBus.getDefault().post(BannerHelper())
    }

    override fun onBackground() {
        EventBus.getDefault().post(WarmupHelper())
    }
}
