/*
 * Stores the chosen language code, country code and language name in the "base" shared
 * preferences, each defaulting to an empty string. LocalePreference points PreferenceProperty at
 * that store, which is opened lazily on first access.
 */
package app.locale

import android.content.SharedPreferences
import app.cache3.CacheProvider
import app.media2.PreferenceProperty

object LocalePrefs {

    val mPref: SharedPreferences by lazy {
        CacheProvider.getPreferences("base")
    }

    var selectLanguageCode: String by LocalePreference("language_code", "")
    var selectCountryCode: String by LocalePreference("country_code", "")
    var selectLanguageName: String by LocalePreference("language_name", "")

    /** Preference stored in [mPref]. */
    class LocalePreference<T>(key: String, defaultValue: T) : PreferenceProperty<T>(key, defaultValue) {
        override val preferences: SharedPreferences
            get() = LocalePrefs.mPref
    }

}
