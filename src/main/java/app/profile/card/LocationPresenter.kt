/*
 * Shows the profile's location tag. On the owner's profile, taps route through
 * LocationClickListener to the profile editor. onInit styles the tag once, based on
 * AppSettings.isEnabled, and onBind decides its visibility and text.
 */
package app.profile.card

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.factory.ColorIds
import app.factory.DrawableIds
import app.factory.ViewIds
import app.log.MiscUtils
import app.model.UserInfo
import app.profile.CardContext
import app.res.AppSettings
import app.ui.binding.AdapterBase
import app.user.UserManager
import com.kwai.mv.profile.edit.ProfileEditActivity
import java.io.Serializable

class LocationPresenter : AdapterBase<UserInfo, CardContext>() {
    private val locationView: TextView by AppUtils.lazyView<TextView>(this, ViewIds.location_view)

    override fun onBind(model: UserInfo, callerContext: CardContext) {
        if (callerContext.isSelf) {
            locationView.setOnClickListener(LocationClickListener(this))
        }
        // && binds tighter than ||, so this reads as (own profile and logged out) or no attr or an
        // empty locationName. Example: a logged-in owner with locationName "Paris" gives false ||
        // false || false, so the tag is shown with that text.
        val hide = this.callerContext != null
                && this.callerContext!!.isSelf
                && !UserManager.getInstance().isLogin
                || model.attr == null || TextUtils.isEmpty(model.attr!!.locationName)
        if (hide) {
            locationView.visibility = View.GONE
        } else {
            locationView.visibility = View.VISIBLE
            locationView.text = model.attr!!.locationName
        }
    }

    override fun onInit() {
        if (AppSettings.isEnabled) {
            locationView.setBackgroundColor(ResourceUtils.getColor(ColorIds.profile_header_tag_bg_color))
        } else {
            locationView.setBackgroundResource(DrawableIds.selector_tag_gray)
        }
    }

    /**
     * Same flow as in BioCardPresenter: a logged-out user gets only the phone login. Otherwise the
     * editor opens from the parent fragment with request code 10020 and the edit is reported.
     */
    private fun openProfileEdit() {
        val userManager = UserManager.getInstance()
        if (!userManager.isLogin) {
            userManager.showPhoneLogin(callerContext!!.fragment.activity, "profile", null)
            return
        }

        val intent = Intent(context, ProfileEditActivity::class.java)
        intent.putExtra("userinfo", model as Serializable?)
        callerContext?.fragment?.parentFragment?.startActivityForResult(intent, 10020)

        MiscUtils.reportProfileEdit()
    }

    fun onLocationClick() {
        openProfileEdit()
    }

}
