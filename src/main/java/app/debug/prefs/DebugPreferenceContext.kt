/*
 * Carries the preference fragment whose preference manager each debug binder searches.
 */
package app.debug.prefs

import androidx.preference.PreferenceFragmentCompat

class DebugPreferenceContext(
    val fragment: PreferenceFragmentCompat
)
