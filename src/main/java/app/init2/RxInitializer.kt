package app.init2

import android.app.Application
import app.lifecycle.init.AppInitializer
import io.reactivex.plugins.RxJavaPlugins

/**
 * Errors that no subscriber can take any more are printed instead of ending the process.
 */
class RxInitializer : AppInitializer() {
    override fun onAppCreate(application: Application) {
        RxJavaPlugins.setErrorHandler { it.printStackTrace() }
    }
}
