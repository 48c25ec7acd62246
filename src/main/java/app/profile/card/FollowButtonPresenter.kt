/*
 * Drives the follow button on a profile card. In onInit the button is shown and its clicks are
 * throttled; each click reports the intended action and then toggles it through FollowToggle. The
 * button's look is redrawn from model.following on bind and on every FollowEvent, not directly
 * after the click.
 */
package app.profile.card

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.factory.DrawableIds
import app.factory.StringResources
import app.factory.ViewIds
import app.log.Analytics
import app.model.UserInfo
import app.profile.CardContext
import com.jakewharton.rxbinding3.view.clicks
import app.res.AppSettings
import app.v1.profile.FollowEvent
import app.v1.profile.FollowToggle
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class FollowButtonPresenter : ProfileCardPresenter<UserInfo, CardContext>() {
    private val followButtonView: TextView by AppUtils.lazyView<TextView>(this, ViewIds.follow_button)

    override fun onInit() {
        super.onInit()
        followButtonView.visibility = View.VISIBLE
        // throttleFirst lets the first click through and drops the rest for one second, so a
        // double tap toggles only once.
        followButtonView.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onFollowClick() }
    }

    private fun onFollowClick() {
        // follow is the action being asked for: true when the user is not yet followed. The report
        // is sent before the toggle, and only when isPending is false and a page source is set.
        val follow = !model!!.following
        if (!isPending && callerContext?.pageSource != null) {
            reportFollow(callerContext!!.pageSource!!.name, model!!.userId, follow)
        }
        FollowToggle.toggleFollow(model!!)
    }

    @SuppressLint("CheckResult")
    override fun onBind(model: UserInfo, callerContext: CardContext) {
        bindFollowState(model)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowEvent) {
        bindFollowState(model!!)
    }

    private fun bindFollowState(model: UserInfo) {
        // When following, the button gets a gray background and the following label. Otherwise
        // AppSettings.isEnabled picks the yellow or the default background, and the follow label
        // is prefixed with "+ ".
        if (model.following) {
            followButtonView.setBackgroundResource(DrawableIds.selector_button_gray)
            followButtonView.setText(StringResources.following)
        } else {
            if (AppSettings.isEnabled) {
                followButtonView.setBackgroundResource(DrawableIds.selector_button_yellow)
            } else {
                followButtonView.setBackgroundResource(DrawableIds.mv_btn_background)
            }
            followButtonView.text = "+ " + ResourceUtils.getString(StringResources.follow)
        }
    }

    companion object {

        /**
         * Logs a Click event named FollowUser or UnfollowUser with the target id. The page source
         * name is lowercased, so HOME becomes home.
         */
        private fun reportFollow(pageSource: String, uid: Long, follow: Boolean) {
            val data = mutableMapOf<String, Any>("page" to "profile", "targetId" to uid)
            data["entryPageSource"] = pageSource.lowercase()
            val action = if (follow) "FollowUser" else "UnfollowUser"
            Analytics.reporter.logEvent("Click", action, data)
        }
    }

}
