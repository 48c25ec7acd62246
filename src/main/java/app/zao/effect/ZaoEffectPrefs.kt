/*
 * Keeps three license-related settings in the "sp_zao_effect" preferences, which are opened once
 * on first use of the object. Every setter writes asynchronously with apply.
 */
package app.zao.effect

import app.cache3.CacheProvider

object ZaoEffectPrefs {
    private val prefs = CacheProvider.instance.getPreferences("sp_zao_effect")

    /**
     * The getter never yields null because it defaults to false, and assigning null fails at the
     * !! assertion.
     */
    var licenseSwitch: Boolean?
        get() = prefs.getBoolean("zao_effect_license_switch", false)
        set(value) {
            prefs.edit().putBoolean("zao_effect_license_switch", value!!).apply()
        }

    var tipLicenseContent: String?
        get() = prefs.getString("zao_effect_tip_license_content", "")
        set(value) {
            prefs.edit().putString("zao_effect_tip_license_content", value).apply()
        }

    var tipLicenseTitle: String?
        get() = prefs.getString("zao_effect_tip_license_title", "")
        set(value) {
            prefs.edit().putString("zao_effect_tip_license_title", value).apply()
        }
}
