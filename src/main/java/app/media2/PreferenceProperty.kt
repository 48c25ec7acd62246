/*
 * A property delegate that reads and writes one SharedPreferences key, choosing the typed getter
 * or putter from the runtime type of the default or assigned value. Subclasses supply preferences;
 * while that is null, reads return defaultValue and writes are dropped.
 */
package app.media2

import android.annotation.SuppressLint
import android.content.SharedPreferences
import kotlin.reflect.KProperty

abstract class PreferenceProperty<T>(val key: String, val defaultValue: T) {
    abstract val preferences: SharedPreferences?

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The type switch follows defaultValue, not T. A null default, or any type other than
        // Long, Int, String, Boolean or Float, throws IllegalArgumentException on every read.
        return if (preferences == null) {
            defaultValue
        } else
            when (defaultValue) {
                is Long -> preferences!!.getLong(key, defaultValue as Long) as T
                is Int -> preferences!!.getInt(key, defaultValue as Int) as T
                is String -> preferences!!.getString(key, defaultValue as String) as T
                is Boolean -> preferences!!.getBoolean(key, defaultValue as Boolean) as T
                is Float -> preferences!!.getFloat(key, defaultValue as Float) as T
                else -> throw IllegalArgumentException("This type can be saved into Preferences")
            }
    }

    @SuppressLint("CommitPrefEdits")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val preferences = preferences ?: return

        // apply() stores the change asynchronously. A null or unsupported value throws before
        // apply, so nothing is written.
        with(preferences.edit()) {
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("This type can be saved into Preferences")
            }
        }.apply()
    }
}
