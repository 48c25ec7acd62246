/*
 * Runs AppBootstrap.initApp when the application is created, and nothing else.
 */
package app.init2

import android.app.Application
import app.lifecycle.init.AppInitializer
import app.setup.AppBootstrap

class ThirdPartyDisableTask : AppInitializer(){
    override fun onAppCreate(application: Application) {
        AppBootstrap.initApp()
    }
}
