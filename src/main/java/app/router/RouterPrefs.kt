/*
 * On construction, clears the "router" preferences and stores version 1 whenever the stored
 * version is below 1, including when no version is set yet.
 */
package app.router

import app.cache3.CacheProvider

import android.content.Context

class RouterPrefs(context: Context) {

    val mConfig by lazy {
        CacheProvider.instance.getPreferences("router")
    }

    init {
        val version = mConfig.getInt("version", 0)
        if (version < 1) {
            mConfig.edit().clear().putInt("version", 1).apply()
        }
    }

}
