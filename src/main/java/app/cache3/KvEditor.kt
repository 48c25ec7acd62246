/*
 * Returns a named store typed as SharedPreferences, backed by MMKV or by platform
 * SharedPreferences as mType decides. Both lateinit fields must be set before the first call.
 */
package app.cache3

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

object KvEditor {

    lateinit var mType: CacheType
    lateinit var mApp: Application

    fun getPreferences(name: String): SharedPreferences {
        return when (mType) {
            CacheType.MMKV -> {
                if (MMKV.getRootDir() == null) {
                    throw IllegalStateException("You should Call MMKV.initialize() first.")
                }
                // Every MMKV call imports the same-named SharedPreferences file and then clears
                // it, so later calls find nothing left to import.
                MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE).apply {
                    val preferences = mApp.getSharedPreferences(name, Context.MODE_PRIVATE)
                    // hand the old SharedPreferences content to MMKV, then clear it
                    importFromSharedPreferences(preferences)
                    preferences.edit().clear().apply()
                }
            }
            CacheType.PREFERENCES -> mApp.getSharedPreferences(name, Context.MODE_PRIVATE)
        }
    }
}
