/*
 * Connects the "force_video_use_system_proxy" preference to ProxyPrefListener, so toggling it
 * updates the debug proxy setting at once. The !! throws if the key is missing.
 */
package app.debug.prefs

import androidx.preference.Preference
import app.ui.binding.AdapterBase

class ProxyPrefBinder : AdapterBase<Any, Any>() {
    override fun onBind(item: Any, params: Any) {
        val context = (params as DebugPreferenceContext)
        val preference = context.fragment.preferenceManager
            .findPreference<Preference>("force_video_use_system_proxy")!!
        preference.setOnPreferenceChangeListener(ProxyPrefListener)
    }
}
