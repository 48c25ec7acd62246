/*
 * Writes the toggled proxy preference into DebugSettings. The cast throws unless the preference
 * delivers a Boolean.
 */
package app.debug.prefs

import androidx.preference.Preference
import app.debug.settings.DebugSettings

object ProxyPrefListener : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, value: Any): Boolean {
        DebugSettings.setForceSystemProxy(value as Boolean)
        return true
    }
}
