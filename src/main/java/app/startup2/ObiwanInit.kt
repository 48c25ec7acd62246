/*
 * Sets up LogManager with upload parameters that point at an obiwan folder in the app's external
 * files directory, created first. Logging is enabled only if AppSettings.isLoaded is true at init
 * time.
 */
package app.startup2

import android.app.Application
import app.res.AppSettings
import app.uploader.LogManager
import app.uploader.UploadParams
import app.lifecycle.init.AppInitializer

class ObiwanInit : AppInitializer() {
  override fun init(application: Application) {
    val dir = application.getExternalFilesDir("obiwan")
    dir.mkdirs()
    val params = UploadParams("", "MV_CHINA", "", dir.absolutePath)
    params.setLogMask(63)

    // Read once here, so a later change to AppSettings.isLoaded does not reach these parameters.
    params.setEnabled(AppSettings.isLoaded)

    LogManager.init(application, params)
  }
}
