/*
 * Shows the VIP expiry line and the VIP label for logged-in VIP users and hides both otherwise.
 * initView gives the expiry view a gradient background once, and bind sets the text each time it
 * runs.
 */
package app.profile.entrance

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.factory.StringResources
import app.factory.ViewIds
import app.model.UserInfo
import app.ui.binding.AdapterBase
import app.ui.drawable.DrawableUtils
import app.user.UserManager
import java.text.SimpleDateFormat
import java.util.Date

class VipExpirePresenter : AdapterBase<UserInfo, FragmentHolder>() {
    private val mVipExpireDateView by AppUtils.lazyView<TextView>(
        this,
        ViewIds.vip_expire_date_view
    )

    val mVipTextView by AppUtils.lazyView<TextView>(this, ViewIds.vip_text_view)
    override fun bind(userInfo: UserInfo, holder: FragmentHolder) {
        if (UserManager.getInstance().isLogin && userInfo.getVipInfo() != null && userInfo.getVipInfo()!!
                .isVip
        ) {
            // The lifetime label is the default, and it stays whenever expireTime is zero or
            // negative.
            var expireDateStr =
                ResourceUtils.getString(StringResources.life_vip)
            val expireTime = userInfo.getVipInfo()!!.expireTime
            if (expireTime > 0) {
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                // Date takes epoch milliseconds and SimpleDateFormat uses the device's default
                // time zone, so the day shown depends on that zone; the formatted text is passed
                // as the argument of vip_expire_date.
                val str2 = sdf.format(Date(expireTime))
                expireDateStr =
                    ResourceUtils.getString(
                        StringResources.vip_expire_date,
                        str2
                    )
            }
            mVipExpireDateView.text = expireDateStr
            mVipExpireDateView.visibility = View.VISIBLE
            mVipTextView.visibility = View.VISIBLE
        } else {
            mVipExpireDateView.visibility = View.GONE
            mVipTextView.visibility = View.GONE
        }
    }

    override fun initView() {
        // The gradient runs from the first color at the left edge to the second at the right.
        val colors = intArrayOf(
            Color.parseColor("#FFF6DF"), Color.parseColor("#FFEDC6")
        )
        val drawable = DrawableUtils.gradient(
            colors,
            AppUtils.dpToPx(666666.0f).toFloat(),
            GradientDrawable.Orientation.LEFT_RIGHT
        )
        mVipExpireDateView.background = drawable
    }
}
