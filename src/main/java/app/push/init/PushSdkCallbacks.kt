/*
 * Supplies the push SDK's PushConfig answers from app state. Push counts as enabled once
 * AppSettings is loaded, and debug mode follows the build type. Pushes may show only on the home
 * activity, and binding the push service is always requested.
 */
package app.push.init

import android.app.Activity
import android.content.Context
import app.res.AppSettings
import app.res.MvBuildConfig
import app.home.HomeNavigator
import app.home.HomeNavigatorImpl
import com.kwai.mv.push.api.PushApiServiceImpl
import app.util2.ServiceLocator
import push.core.PushCallback
import push.core.PushConfig

class PushSdkCallbacks(@JvmField val context: Context) : PushConfig {

    override fun isEnabled(): Boolean {
        return AppSettings.isLoaded
    }

    /**
     * The push SDK's debug mode (extra checks and log lines): on in debug builds.
     */
    fun isPushEnabled(): Boolean {
        return MvBuildConfig.DEBUG
    }

    fun canShowPush(activity: Activity): Boolean {
        // Throws ClassCastException if the located HomeNavigator is not HomeNavigatorImpl.
        return (ServiceLocator.get(HomeNavigator::class.java) as HomeNavigatorImpl).isHomeActivity(activity)
    }

    fun createPushApiService(): PushCallback {
        return PushApiServiceImpl()
    }

    fun shouldBindPushService(): Boolean {
        return true
    }

}
