/*
 * Stores whether the privacy agreement tip was shown, in a preference store of its own. The read
 * defaults to false until setTipShown writes a value.
 */
package app.privacy.prefs

import app.cache3.CacheProvider

object PrivacyPrefs {

    private val prefs = CacheProvider.instance.getPreferences("sp_privacy_agreement")

    val isTipShown: Boolean
        get() = prefs.getBoolean("privacy_agreement_tip_shown", false)

    fun setTipShown(shown: Boolean) {
        prefs.edit().putBoolean("privacy_agreement_tip_shown", shown).apply()
    }
}
