/*
 * App-creation hook that loads all watermark data, but only when running in the main process.
 */
package app.startup

import android.app.Application
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer
import app.watermark.WaterMarkManager

class StartupTask : AppInitializer() {
    override fun onAppCreated(application: Application) {
        // Any other process skips the watermark load.
        if (ProcessChecker.isMainProcess()) {
            WaterMarkManager.getInstance().loadAll()
        }
    }
}
