/*
 * Keeps the last app version seen in CacheProvider's sp_push store, reading 0 when unset.
 */
package app.push.prefs

import android.content.SharedPreferences
import app.cache3.CacheProvider

/**
 * Helper responsible for storing and retrieving push preferences.
 */
public object PushPrefs {

    private val prefs: SharedPreferences =
        CacheProvider.instance.getPreferences("sp_push")

    public var lastAppVersion: Int
        get() = prefs.getInt("last_app_version", 0)
        set(value) {
            // apply() updates the value in memory at once and writes to disk in the background.
            prefs.edit().putInt("last_app_version", value).apply()
        }
}
