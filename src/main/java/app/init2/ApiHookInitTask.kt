/*
 * At app creation, installs an AppHookImpl, which adds nothing to AppHooks, as
 * AppHookRegistry.hooks.
 */
package app.init2

import android.app.Application
import app.lifecycle.init.AppInitializer
import app.res.AppHookRegistry
import app.res.AppHooks

class  ApiHookInitTask:AppInitializer() {

    override fun onAppCreate(application: Application) {
        AppHookRegistry.hooks = AppHookImpl()
    }

    class AppHookImpl: AppHooks
}
