package app.vip.startup

import android.app.Application
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer
import app.v1.profile.UserApi

class VipStartupInitializer : AppInitializer() {
    override fun init(application: Application) {
        // This initializer fills VipState.vipInfo only in the main process.
        if (ProcessChecker.isMainProcess()) {
            UserApi.getUserInfo().subscribe(VipInfoSubscriber)
        }
    }
}
