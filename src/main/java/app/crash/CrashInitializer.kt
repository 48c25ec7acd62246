/*
 * Starts crash reporting with a token and flag from AppSettings. It tags the report strategy with
 * a channel chosen by whether the test API is enabled, then attaches the stored user id.
 */
package app.crash

import android.app.Application
import app.cache2.AppPrefs
import app.cache2.TestApiConfig
import app.lifecycle.init.AppInitializer
import app.res.AppSettings
import com.tencent.bugly.crashreport.CrashReport

class CrashInitializer : AppInitializer() {

    override fun init(app: Application) {
        val userStrategy = CrashReport.UserStrategy(app)
        CrashReport.initCrashReport(app, AppSettings.token, AppSettings.isLoaded, userStrategy)
        userStrategy.apply {
            setAppChannel(if (TestApiConfig.isTestApiEnabled()) "Test" else "GooglePlay")
            setAppVersion(AppSettings.url)
        }
        CrashReport.setUserId(app, AppPrefs.getUserId().toString())
    }

}
