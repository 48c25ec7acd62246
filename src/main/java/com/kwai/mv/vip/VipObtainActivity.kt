/*
 * Shows a VIP dialog fragment for the tip passed under VIP_INFO_FLAG and finishes at once when no
 * tip is present. Closing skips the window transition.
 */
package com.kwai.mv.vip

import android.os.Bundle
import app.res.BaseActivity
import app.vip.VipDialogFragment
import app.vip.model.VipTip

class VipObtainActivity : BaseActivity() {

    override fun getPageName(): String = "VIP_OBTAIN"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        val info = if (intent != null) intent.getParcelableExtra<VipTip>("VIP_INFO_FLAG")
        else null
        if (info == null) {
            finish()
            return
        }
        val fragment = VipDialogFragment()
        fragment.vipInfo = info
        fragment.show(supportFragmentManager, "vip")
    }

    override fun finish() {
        super.finish()
        // Passing 0 for both animations turns off the close transition.
        overridePendingTransition(0, 0)
    }
}
