/*
 * Applies the locale from LocaleUtils when the app is created, in the main process only.
 */
package app.init2

import android.app.Application
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer
import app.locale.LocaleUtils

class QualityMonitorTask : AppInitializer() {
    override fun onAppCreate(application: Application) {
        if (ProcessChecker.isMainProcess()) {
            LocaleUtils.applyLocale()
        }
    }

}
