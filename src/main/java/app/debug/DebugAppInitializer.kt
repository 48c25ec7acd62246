/*
 * At application start, copies the forced-system-proxy flag from the test API config into the
 * debug settings.
 */
package app.debug

import android.app.Application
import app.cache2.TestApiConfig
import app.debug.settings.DebugSettings
import app.lifecycle.init.AppInitializer

class DebugAppInitializer : AppInitializer() {
    override fun initialize(application: Application) {
        if (TestApiConfig.isForceSystemProxy()) {
            DebugSettings.setForceSystemProxy(true)
        }
    }
}
