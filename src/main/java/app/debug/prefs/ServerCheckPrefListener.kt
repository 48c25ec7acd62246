/*
 * Posts a SettingsChangedEvent on the default EventBus whenever the API-test preference changes,
 * and always accepts the new value.
 */
package app.debug.prefs

import androidx.preference.Preference
import app.launch.SettingsChangedEvent
import org.greenrobot.eventbus.EventBus

object ServerCheckPrefListener : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        EventBus.getDefault().post(SettingsChangedEvent())
        return true
    }
}
