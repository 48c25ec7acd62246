/*
 * Hooks the "h5_test_entry" preference so a changed value opens that URL through
 * H5TestEntryListener, which reads this binder's context.
 */
package app.debug.prefs

import androidx.preference.Preference
import app.ui.binding.AdapterBase

class H5TestEntryBinder : AdapterBase<Any, Any>() {
    override fun onBind(item: Any, params: Any) {
        val context = (params as DebugPreferenceContext)
        val preference = context.fragment.preferenceManager
            .findPreference<Preference>("h5_test_entry")!!
        preference.setOnPreferenceChangeListener(H5TestEntryListener(this))
    }
}
