package app.init2

import android.app.Application
import app.lifecycle.init.AppInitializer
import app.model.HotStartHandler

class RemoteConfigInitTask : AppInitializer() {
    override fun onAppCreate(application: Application) {
        // Only unregisters HotStartHandler; nothing is registered here.
        HotStartHandler.unregister()
    }

}
