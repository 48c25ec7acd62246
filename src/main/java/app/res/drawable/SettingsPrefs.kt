/*
 * Holds the mv_setting preferences, fetched from CacheProvider on first access and reused after
 * that.
 */
package app.res.drawable

import android.content.SharedPreferences
import app.cache3.CacheProvider

object SettingsPrefs {
    val mPreference: SharedPreferences by lazy {
        CacheProvider.getPreferences("mv_setting")
    }
}
