/*
 * Starts the KSecurity SDK with the application, the device id from DeviceIdHelper and a
 * SecurityLogger, whose success callback then requests the eGid.
 */
package app.startup.security

import android.app.Application
import app.cache.DeviceIdHelper
import app.res.AppContext
import app.lifecycle.init.AppInitializer
import com.kuaishou.android.security.KSecurity

class SecurityInit : AppInitializer() {
  override fun init(application: Application) {
    KSecurity.Initialize(application,
        "YOUR_APP_KEY",
        "YOUR_APP_SECRET",
        "MV_CHINA",
        DeviceIdHelper.getDeviceId(AppContext.get()),
        SecurityLogger()
    )
  }
}
