package app.debug

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceFragmentCompat
import app.debug.prefs.DebugPrefBinders
import app.debug.prefs.DebugPreferenceContext
import com.kwai.mv.R

/**
 * The test settings page: the debug preferences, each wired by DebugPrefBinders.
 */
class DebugSettingsFragment : PreferenceFragmentCompat() {
    private val binders = DebugPrefBinders()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.debug_settings, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binders.bindView(view)
        binders.bind(Any(), DebugPreferenceContext(this))
    }

    override fun onDestroyView() {
        binders.destroy()
        super.onDestroyView()
    }
}
