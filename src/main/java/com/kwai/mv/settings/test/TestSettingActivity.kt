/*
 * Supplies a DebugSettingsFragment through createFragment and reports the page name TEST.
 */
package com.kwai.mv.settings.test

import androidx.fragment.app.Fragment
import app.debug.DebugSettingsFragment
import app.res.BaseFragmentActivity

class TestSettingActivity : BaseFragmentActivity() {

    override fun createFragment(): Fragment {
        return DebugSettingsFragment()
    }

    override fun getPageName() = "TEST"
}
