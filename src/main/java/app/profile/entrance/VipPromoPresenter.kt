/*
 * Shows a VIP promo to users who are not logged in but whose vip info is present, not active and
 * marked VIP. Taps, throttled to one per second, go to LoginConsumer, which opens phone login.
 */
package app.profile.entrance

import com.jakewharton.rxbinding3.view.clicks
import android.view.View
import android.widget.TextView
import app.diary.decor.AppUtils
import app.factory.ViewIds
import app.model.UserInfo
import app.ui.binding.AdapterBase
import app.user.UserManager
import java.util.concurrent.TimeUnit

class VipPromoPresenter : AdapterBase<UserInfo, FragmentHolder>() {
    private val mVipPromoView by AppUtils.lazyView<TextView>(this, ViewIds.vip_promo_view)
    override fun onBind(userInfo: UserInfo, holder: FragmentHolder) {
        if (!UserManager.getInstance().isLogin && userInfo.getVipInfo() != null && !userInfo
                .getVipInfo()!!.isActive &&
            userInfo.getVipInfo() != null && userInfo.getVipInfo()!!.isVip
        ) {
            mVipPromoView.visibility = View.VISIBLE
            // LoginConsumer reads callerContext when a tap arrives, not when bind runs.
            mVipPromoView.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(LoginConsumer<Any>(this))
        } else {
            mVipPromoView.visibility = View.GONE
        }
    }
}
