/*
 * attachContext builds SdkCore's shared state once, guarded by the initialized flag. onAppCreate
 * starts SdkCore with a CaughtExceptionHandler in the main process only.
 */
package app.init2

import android.app.Application
import android.content.Context
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer
import app.safemode.SdkCore
import app.safemode.env.SdkEnvironment
import app.safemode.handler.SdkConfig
import app.setup.ReportSender
import app.setup.ReportStorage
import app.setup.ReportUploader

open class LibraryInitTask :AppInitializer() {
    override fun onAppCreate(application: Application) {
        if (ProcessChecker.isMainProcess()) {
            SdkCore.start(
                CaughtExceptionHandler(),
                false,
                true,
                true
            )
        }
    }

    override fun attachContext(context: Context?) {
        if (!SdkCore.initialized) {
            SdkEnvironment.setup()
            SdkCore.context = context
            SdkCore.initialized = true
            // Config is set before storage, sender and uploader because each constructor receives
            // it, and context is set before the sender that takes it.
            SdkCore.config = SdkConfig()
            SdkCore.storage = ReportStorage(SdkCore.config)
            SdkCore.sender = ReportSender(SdkCore.config, SdkCore.context)
            SdkCore.uploader = ReportUploader(SdkCore.config)

        }
    }
}
