package app.vip

import app.privacy.prefs.PrivacyPrefs
import androidx.fragment.app.FragmentActivity
import io.reactivex.functions.Consumer

/**
 * VIP 错误异常处理
 */
class VipErrorConsumer(val activity: FragmentActivity) : Consumer<Any>{
    override fun accept(throwable: Any) {
        // On error, the page opens with no VIP info, and only for users who haven't seen the
        // privacy tip.
        if (!PrivacyPrefs.isTipShown) {
            VipNavigator.openVipPage(activity, null)
        }
    }
}
