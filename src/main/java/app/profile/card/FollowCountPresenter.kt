/*
 * Shows how many users a profile follows and keeps that number current on the viewer's own
 * profile. A FollowEvent changes the bound model's followingCount in place, so other readers of
 * the same UserInfo see the new value, and then redraws it. When AppSettings.isEnabled is true,
 * the count's parent view opens the following list.
 */
package app.profile.card

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.collection.ArrayMap
import app.cache.FileSizeFormatter
import app.diary.decor.AppUtils
import app.factory.ViewIds
import app.log.Analytics
import app.model.UserInfo
import app.profile.CardContext
import app.res.AppSettings
import app.share.ShareProvider
import app.util2.ServiceLocator
import app.v1.profile.FollowEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowCountPresenter : ProfileCardPresenter<UserInfo, CardContext>() {
    private val followCountView: TextView by AppUtils.lazyView<TextView>(this, ViewIds.follow_count_view)

    private fun updateFollowCount(model: UserInfo) {
        followCountView.text = FileSizeFormatter.formatCount(model.followingCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowEvent) {
        // Only the own profile counts its follows, and events that arrive before a model is bound
        // are ignored.
        if (callerContext != null && callerContext!!.isSelf) {
            if (model == null) {
                return
            }
            if (event.follow) {
                model!!.followingCount++
            } else {
                // The count is clamped at zero: an unfollow at 0 gives max(0, -1) = 0, not -1.
                model!!.followingCount = Math.max(0L, model!!.followingCount - 1)
            }
            updateFollowCount(model!!)
        }
    }

    override fun onBind(model: UserInfo, callerContext: CardContext) {
        updateFollowCount(model)

        if (AppSettings.isEnabled) {
            val parent = followCountView.parent as View
            parent.setOnClickListener {
                // A block in either direction makes the tap do nothing.
                if (model.isPeopleIBlock() || model.isPeopleBlockMe) {
                    return@setOnClickListener
                }
                val data = ArrayMap<String, Any>()
                data["type"] = 0
                Analytics.logClick("FollowListClick", data)
                // 0 opens the following list
                val target: Intent? = ServiceLocator.get(ShareProvider::class.java).createIntent(context, 0, false, model)
                context.startActivity(target)
            }
        }
    }
}
