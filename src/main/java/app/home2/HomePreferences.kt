/*
 * Fetches the "home" SharedPreferences from CacheProvider the first time mPreference is read, then
 * returns that same instance.
 */
package app.home2

import android.content.SharedPreferences
import app.cache3.CacheProvider

object HomePreferences {

    val mPreference: SharedPreferences by lazy(HomePreferenceInitializer)

    private object HomePreferenceInitializer : () -> SharedPreferences {
        override fun invoke(): SharedPreferences {
            return CacheProvider.instance.getPreferences("home")
        }

    }
}
