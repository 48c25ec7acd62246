package app.init2

import android.app.Application
import app.cache4.AppGlobals
import app.lifecycle.init.AppInitializer

/**
 * Registers the default service and the config delegate that AppGlobals holds for the SDKs.
 */
class BaseInitializer : AppInitializer() {
    override fun onAppCreate(application: Application) {
        AppGlobals.registerDefaultService()
        AppGlobals.installConfigDelegate()
    }
}
