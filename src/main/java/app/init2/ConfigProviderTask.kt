/*
 * At app creation, registers ConfigInfoProvider as LogConnector's host. The provider answers each
 * query by reading the current value from app-wide singletons and build constants at call time,
 * with nothing cached. Results therefore follow later changes such as login or locale. Location
 * and extra are fixed at null.
 */
package app.init2

import android.app.Application
import android.content.Context
import android.location.Location
import app.base.PageActivity
import app.cache2.AppPrefs
import app.cache2.TestApiConfig
import app.feed.template.ConfigStore
import app.locale.LocaleUtils
import app.log2.LogConnector
import app.lifecycle.init.AppInitializer
import app.res.AppContext
import app.cache.DeviceIdHelper
import app.res.MvBuildConfig
import app.user.UserManager
import org.json.JSONObject
import java.util.Locale

class ConfigProviderTask :AppInitializer(){
    override fun onAppCreate(application: Application) {
        LogConnector.setHost(ConfigInfoProvider())
    }

    class ConfigInfoProvider: LogConnector.Host {
        override fun abConfigJson(): String {
            return ConfigStore.Holder.instance.json
        }

        override fun locale(): Locale? {
            return LocaleUtils.getLocale()
        }

        override fun appChannel(): String {
            return AppPrefs.getAppChannel()
        }

        override fun context(): Context? {
            return AppContext.get()
        }

        override fun topActivityName(): String? {
            // Yields null when no page is current, and an empty string only if the lookup throws.
            return try {
                PageActivity.sCurrent?.javaClass?.getName()
            } catch (e:Exception){
                ""
            }
        }

        override fun deviceId(): String {
            // The device id is looked up again through DeviceIdHelper on every call.
            return DeviceIdHelper.getDeviceId(AppContext.get())
        }

        /**
         * Builds a two-field object, for example {"islogined":true,"locale":"en_US"}; any failure
         * is printed and the empty string is returned instead.
         */
        override fun loginStatusJson(): String {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("islogined", UserManager.InstanceHolder.instance.isLogin)
                jsonObject.put("locale", LocaleUtils.getLocale().toString())
                return jsonObject.toString()
            } catch ( e:Exception) {
                e.printStackTrace()
            }
            return ""
        }

        override fun location(): Location? {
            return null
        }

        override fun appId(): String? {
            return MvBuildConfig.APPLICATION_ID
        }

        override fun extra(): String? {
            return null
        }

        override fun userId(): String? {
            // Converts the stored user id with toString, so the host always receives its text
            // form.
            return AppPrefs.getUserId().toString()
        }

        override fun versionCode(): Int {
            return MvBuildConfig.VERSION_CODE
        }

        override fun versionName(): String? {
            return MvBuildConfig.VERSION_NAME
        }

        override fun isTestApiEnabled(): Boolean {
            return TestApiConfig.isTestApiEnabled()
        }


    }

}
