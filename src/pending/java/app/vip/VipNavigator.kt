package app.vip

import android.content.Intent
import app.privacy.prefs.PrivacyPrefs
import app.vip.model.VipTip
import com.kwai.mv.privacyagreement.PrivacyAgreementActivity
import com.kwai.mv.vip.VipObtainActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

object VipNavigator {

    fun openVipPage(activity: FragmentActivity, vipTip: VipTip?) {
        openVip(activity, vipTip)
    }

    fun openVip(activity: FragmentActivity, vipTip: VipTip?) {
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (!PrivacyPrefs.isTipShown) {
                val intent = Intent(activity, PrivacyAgreementActivity::class.java)
                // This branch runs only while the tip is unshown, so this extra is always false.
                intent.putExtra("PRIVACY_AGREEMENT_TIP_FLAG", PrivacyPrefs.isTipShown)
                // vipTip may be null and is passed on anyway.
                intent.putExtra("VIP_INFO_FLAG", vipTip)
                activity.startActivity(intent)
                // Passing 0 and 0 turns off the open transition animation.
                activity.overridePendingTransition(0, 0)
            } else {
                // Once the tip has been shown, a null vipTip opens nothing.
                if (vipTip != null) {
                    val vipIntent = Intent(activity, VipObtainActivity::class.java)
                    vipIntent.putExtra("VIP_INFO_FLAG", vipTip)
                    activity.startActivity(vipIntent)
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }
}
