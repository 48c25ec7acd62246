/*
 * Shows a user's bio on the profile card and lets the owner tap it to open the profile editor.
 * onBind picks one of three states: a non-empty description is shown clipped to collapsedMaxLines,
 * with the toggle unchecked and a layout and a toggle listener attached. The owner's empty bio
 * shows a default string with the toggle hidden, and anyone else's empty bio hides both views.
 */
package app.profile.card

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import app.diary.decor.AppUtils
import app.factory.StringResources
import app.factory.ViewIds
import app.log.MiscUtils
import app.model.UserInfo
import app.profile.CardContext
import app.ui.binding.AdapterBase
import app.user.UserManager
import com.kwai.mv.profile.edit.ProfileEditActivity
import java.io.Serializable

class BioCardPresenter : AdapterBase<UserInfo, CardContext>() {
    val bioView: TextView by AppUtils.lazyView<TextView>(this, ViewIds.bio_view)
    val bioToggleView: ToggleButton by AppUtils.lazyView<ToggleButton>(this, ViewIds.bio_toggle_view)

    val expandedMaxLines = 5
    val collapsedMaxLines = 2

    /**
     * A logged-out user only gets the phone login and nothing else happens. Otherwise the editor
     * starts from the parent fragment with request code 10020, so its result returns there.
     * reportProfileEdit runs even when there is no parent fragment and nothing was started.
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

    override fun onBind(model: UserInfo, callerContext: CardContext) {
        if (callerContext.isSelf) {
            bioView.setOnClickListener { openProfileEdit() }
        }

        if (model.attr != null && model.attr!!.description != null && model.attr!!.description!!.isNotEmpty()) {
            bioView.visibility = View.VISIBLE
            bioView.text = model.attr!!.description
            bioView.setMaxLines(collapsedMaxLines)

            bioToggleView.isChecked = false
            bioView.viewTreeObserver.addOnGlobalLayoutListener(BioLayoutListener(this))
            bioToggleView.setOnCheckedChangeListener(BioToggleListener(this))
        } else if (this.callerContext != null && this.callerContext!!.isSelf) {
            bioView.visibility = View.VISIBLE
            bioView.setText(StringResources.profile_default_bio)
            bioToggleView.visibility = View.GONE
        } else {
            bioView.visibility = View.GONE
            bioToggleView.visibility = View.GONE
        }
    }
}
