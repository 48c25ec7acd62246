/*
 * Shows a profile's liked count and refreshes it when a VideoApiHolder event arrives for the same
 * user.
 */
package app.profile.card

import android.widget.TextView
import app.cache.FileSizeFormatter
import app.diary.decor.AppUtils
import app.factory.ViewIds
import app.log.MiscUtils
import app.model.UserInfo
import app.profile.CardContext
import app.video.v1.api.VideoApiHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeCountPresenter : ProfileCardPresenter<UserInfo, CardContext>() {
    private val likeCountView: TextView by AppUtils.lazyView<TextView>(this, ViewIds.like_count_view)

    override fun onBind(model: UserInfo, callerContext: CardContext) {
        updateLikeCount(model.likedCount)
    }

    private fun updateLikeCount(likedCount: Long) {
        likeCountView.text = FileSizeFormatter.formatCount(likedCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoApiHolder) {
        // An event that arrives before onBind throws here, since model must already be set.
        val model = model!!

        val api = event.api!!
        if (api.user.userId != model.userId) {
            return
        }

        // Events for other users were dropped above. For this user, updateItemCount gets the like
        // flag, and the model's likedCount is then shown as it stands after that call.
        MiscUtils.updateItemCount(model, api.social.liked)
        updateLikeCount(model.likedCount)
    }
}
