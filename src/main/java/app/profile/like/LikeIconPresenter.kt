/*
 * Shows the liked or unliked icon for a video. bind draws the icon from the model's liked flag and
 * subscribes to the default EventBus, and onEvent redraws it when an ItemUpdatedEvent carries the
 * same videoId, until unbind unsubscribes.
 */
package app.profile.like

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.cache.ResourceUtils
import app.factory.DrawableIds
import app.factory.ViewIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.mv.select.event.ItemUpdatedEvent
import app.model.VideoModel
import app.diary.decor.lazyView
import app.res.AppSettings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LikeIconPresenter : ItemPresenter<VideoModel>() {

    private val likeIconView: ImageView by lazyView(ViewIds.like_image_view)

    /**
     * Both drawables are fetched once when the presenter is built, with AppSettings.isEnabled
     * choosing the solid pair, so a later change of that setting does not reach an existing
     * instance.
     */
    private val normalIcon: Drawable = ResourceUtils.getDrawable(
        if (AppSettings.isEnabled)
            DrawableIds.ic_like_solid_normal
        else
            DrawableIds.ic_unlike_profile_video
    )
    private val selectedIcon: Drawable? = ResourceUtils.getDrawable(
        if (AppSettings.isEnabled)
            DrawableIds.ic_like_solid_selected
        else
            DrawableIds.ic_like_profile_video
    )

    override fun bind(model: VideoModel, context: ItemViewHolder.ItemContext) {
        updateIcon(model)
        // Checked first so that a rebind does not register the same subscriber twice.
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
        if (modelId == null || itemId != modelId)
            return

        // Only the icon is redrawn here; the bound model itself is not changed.
        updateIcon(event.item)
    }

    private fun updateIcon(model: VideoModel) {
        if (model.social.liked) {
            likeIconView.setImageDrawable(selectedIcon)
        } else {
            likeIconView.setImageDrawable(normalIcon)
        }
    }
}
