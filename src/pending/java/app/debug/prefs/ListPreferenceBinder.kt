package app.debug.prefs

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import app.ui.binding.AdapterBase

class ListPreferenceBinder : AdapterBase<Any, Any>(), Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, value: Any): Boolean {
        if (preference is ListPreference) {
            // Each entry value must be its own index as text, so "2" shows entries[2]; non-numeric
            // or out-of-range values throw.
            val index = value.toString().toInt()
            val entries = preference.entries
            preference.summary = entries[index]
        }
        return true
    }

    override fun onBind(item: Any, params: Any) {
        val context = (params as DebugPreferenceContext)
        val preferenceScreen = context.fragment.preferenceManager.preferenceScreen
        bindListPreferences(preferenceScreen)
    }

    fun bindListPreferences(group: PreferenceGroup) {
        // Recurses into nested groups so lists inside categories are bound too, and sets each
        // summary to the current entry.
        for (i in 0 until group.preferenceCount) {
            val preference = group.getPreference(i)
            if (preference is PreferenceGroup) {
                bindListPreferences(preference)
            } else if (preference is ListPreference) {
                preference.setOnPreferenceChangeListener(this)
                preference.setSummary(preference.entry)
            }
        }
    }
}
