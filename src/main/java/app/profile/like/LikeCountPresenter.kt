/*
 * Shows a video's like count and keeps it current. bind draws the count and subscribes to the
 * default EventBus, onEvent applies ItemUpdatedEvent updates for the same video, and unbind
 * unsubscribes.
 */
package app.profile.like

import android.view.View
import android.widget.TextView
import app.cache.FileSizeFormatter
import app.factory.ViewIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.mv.select.event.ItemUpdatedEvent
import app.model.VideoModel
import app.diary.decor.lazyView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeCountPresenter : ItemPresenter<VideoModel>() {

    private val likeCountView: TextView by lazyView(ViewIds.like_count_view)

    override fun bind(model: VideoModel, context: ItemViewHolder.ItemContext) {
        showLikeCount(model)
        // The guard keeps a rebind of a still-registered presenter from registering it twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun unbind() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ItemUpdatedEvent) {
        val itemId = event.item.videoId
        val modelId = model?.videoId
        // Events for other videos, or events that arrive while no model is bound, are ignored.
        if (modelId == null || itemId != modelId)
            return

        // Keep the bound model's count in sync with the updated item
        model?.social?.likedCount = event.item.social.likedCount
        showLikeCount(event.item)
    }

    private fun showLikeCount(model: VideoModel) {
        val count = FileSizeFormatter.formatCount(model.social.likedCount.toLong())
        // A formatted count of exactly "0" hides the view instead of showing the digit.
        if (count == "0") {
            likeCountView.visibility = View.GONE
        } else {
            likeCountView.text = count
            likeCountView.visibility = View.VISIBLE
        }
    }
}
