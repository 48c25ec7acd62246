package app.vip

import app.privacy.prefs.PrivacyPrefs
import app.dialog2.d

/**
 * VIP 错误异常处理
 */
class VipErrorConsumer(val activity: d) : y.a.t.c<Any>{
    override fun a(throwable: Any) {
        // On error, the page opens with no VIP info, and only for users who haven't seen the
        // privacy tip.
        if (!PrivacyPrefs.isTipShown()) {
            VipNavigator.openVipPage(activity, null)
        }
    }
}
