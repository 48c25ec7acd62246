/*
 * Shows the profile avatar and a VIP crown from a UserInfo, and opens phone login when a
 * logged-out user taps the avatar. onBind loads the image through Glide with a fallback drawable
 * that depends on login state, and sets the crown's visibility; initView wires the throttled tap
 * once.
 */
package app.profile.entrance

import com.jakewharton.rxbinding3.view.clicks
import android.view.View
import android.widget.ImageView
import app.diary.decor.AppUtils
import app.factory.DrawableIds
import app.factory.ViewIds
import image.resize.ImageSize
import app.model.UserInfo
import app.ui.binding.AdapterBase
import app.user.UserManager
import com.bumptech.glide.Glide
import java.util.concurrent.TimeUnit

class AvatarPresenter : AdapterBase<UserInfo, FragmentHolder>() {
    val mAvatarView by AppUtils.lazyView<ImageView>(this, ViewIds.avatar_view)

    val mVipCrownView by AppUtils.lazyView<ImageView>(this, ViewIds.crown_view)
    override fun onBind(userInfo: UserInfo, holder: FragmentHolder) {
        // The placeholder and the error image both use this id, so the fallback shown changes with
        // login state.
        var drawableId = DrawableIds.ic_avatar_default_login_home_profile
        if (!UserManager.getInstance().isLogin) {
            drawableId = DrawableIds.ic_avatar_default_logout_home_profile
        }
        var avatar = userInfo.avatar
        // the global default avatar falls back to the local drawable
        if (avatar != null && avatar.contains("global_default_avatar.png")) {
            avatar = ""
        }
        val request =
            Glide.with(context).asDrawable().placeholder(drawableId).error(drawableId)
        app.common.AppUtils.loadImageBySize(request, avatar, ImageSize.MIDDLE)
        request.into(mAvatarView)
        // The crown shows only when all three hold: the user is logged in, vip info is present and
        // isVip is true; in every other case it is GONE.
        if (UserManager.getInstance().isLogin && userInfo.getVipInfo() != null && userInfo.getVipInfo()!!
                .isVip
        ) {
            mVipCrownView.visibility = View.VISIBLE
        } else {
            mVipCrownView.visibility = View.GONE
        }
    }

    override fun initView() {
        mAvatarView.visibility = View.VISIBLE
        // throttleFirst passes the first tap and drops any further tap within the next second.
        mAvatarView.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { startLoginIfNeeded() }
    }

    private fun startLoginIfNeeded() {
        if (!UserManager.getInstance().isLogin) {
            UserManager.getInstance().showPhoneLogin(callerContext!!.fragment.activity, "profile", null)
        }
    }
}
