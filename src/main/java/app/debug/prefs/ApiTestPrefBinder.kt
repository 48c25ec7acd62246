/*
 * Attaches ServerCheckPrefListener to the "test_api" preference, so a change posts a settings
 * event. The !! throws if the key is missing.
 */
package app.debug.prefs

import androidx.preference.Preference
import app.ui.binding.AdapterBase

class ApiTestPrefBinder : AdapterBase<Any, Any>() {
    override fun onBind(item: Any, params: Any) {
        val context = (params as DebugPreferenceContext)
        val preference = context.fragment.preferenceManager
            .findPreference<Preference>("test_api")!!
        preference.setOnPreferenceChangeListener(ServerCheckPrefListener)
    }
}
