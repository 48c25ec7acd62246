package app.cache2

import android.content.SharedPreferences
import app.media2.PreferenceProperty

/**
 * Every property is stored in AppPrefs.prefs through PrefDelegate, under the key given as its
 * first argument.
 */
object UserPrefs {
    var searchHistory by PrefDelegate("search_history", "")
    var autoSelectTipsShown by PrefDelegate("autoSelectTipsShown", false)
    var effectTipsShown by PrefDelegate("effectTipsShown", false)

    class PrefDelegate<T>(key: String, defaultValue: T) :
        PreferenceProperty<T>(key, defaultValue) {

        override val preferences: SharedPreferences?
            get() = AppPrefs.prefs
    }
}
