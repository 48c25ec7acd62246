/*
 * At app start, registers QqGroupManager, but only in the main process; any other process returns
 * without doing anything.
 */
package app.res.drawable

import android.app.Application
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer
import app.qqgroup.QqGroupManager

class SettingsInitializer : AppInitializer() {
    override fun init(application: Application) {
        if (!ProcessChecker.isMainProcess()) {
            return
        }
        QqGroupManager.register()
    }
}
