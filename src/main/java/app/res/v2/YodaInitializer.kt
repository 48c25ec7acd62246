package app.res.v2

import android.app.Application
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer
import app.res.AppSettings
import com.kwai.yoda.YodaBridge
import com.kwai.yoda.YodaInitConfig

/**
 * Yoda web container initializer.
 * Configures and initializes the Yoda web view framework.
 */
class YodaInitializer : AppInitializer() {

    /**
     * initConfig runs before requestConfig, so the request is issued after the config is applied.
     */
    override fun initialize(application: Application) {
        // Only initialize in main process
        if (!ProcessChecker.isMainProcess()) {
            // Any process other than the main one skips both Yoda calls below.
            return
        }

        // Yoda environment id, chosen by the app flag
        val environment = if (AppSettings.isLoaded) 2 else 4

        // Build Yoda initialization configuration
        val config = YodaInitConfig.builder(application).apply {
            // Environment id is 2 when AppSettings.isLoaded, otherwise 4.
            environment(environment)
            backButtonDrawable(R.drawable.ic_back_web)	// Custom back button icon
        }.build()

        // Initialize Yoda
        YodaBridge.get().initConfig(application, config)
        
        // Request Yoda configuration
        YodaBridge.get().requestConfig()
    }
}
