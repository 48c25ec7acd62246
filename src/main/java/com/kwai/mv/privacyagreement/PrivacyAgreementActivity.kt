/*
 * Hosts the privacy agreement dialog, passing it the optional VipTip from the intent, and closes
 * without a transition animation.
 */
package com.kwai.mv.privacyagreement

import android.os.Bundle
import app.privacy.PrivacyDialogFragment
import app.res.BaseActivity
import app.vip.model.VipTip

class PrivacyAgreementActivity : BaseActivity() {

    override fun getPageName(): String {
        return "PRIVACY_AGREEMENT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra counts as true, so the dialog is shown only when the caller sets the
        // flag to false.
        val tipFlag = intent?.getBooleanExtra("PRIVACY_AGREEMENT_TIP_FLAG", true)!!
        val tipInfo: VipTip? = intent?.getParcelableExtra("VIP_INFO_FLAG")
        if (!tipFlag) {
            val privacyFragment = PrivacyDialogFragment();
            val bundle = Bundle()
            bundle.putParcelable("VIP_INFO_FLAG", tipInfo)
            privacyFragment!!.arguments = bundle
            privacyFragment!!.show(supportFragmentManager, "privacy")
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

}
