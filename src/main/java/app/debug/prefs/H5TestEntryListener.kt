/*
 * Opens a web page for the value entered in the debug H5 preference. It uses the web navigator
 * from the service locator and the binder's context.
 */
package app.debug.prefs

import androidx.preference.Preference
import app.res.v2.MvWebNavigator
import app.res.v2.MvWebNavigatorImpl
import app.util2.ServiceLocator

class H5TestEntryListener(private val binder: H5TestEntryBinder) :
    Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, value: Any): Boolean {
        // The cast throws if the locator returns a different implementation.
        val webNavigator =
            ServiceLocator.getService(MvWebNavigator::class.java) as MvWebNavigatorImpl
        val context = binder.context
        webNavigator.buildIntent(
            context = context,
            url = value.toString(),
            displayName = "",
            source = ""
        ).let {
            context.startActivity(it)
        }
        // Returning true lets the preference keep the new value.
        return true
    }
}
