/*
 * Loads the small avatar of a video's uploader into the avatar view with Glide, leaving the view
 * untouched when the model has no user.
 */
package app.profile.user

import android.widget.ImageView
import com.studio.app.ImageStyle
import app.common.AppUtils
import app.factory.ViewIds
import image.resize.ImageSize
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.VideoModel
import app.diary.decor.lazyView
import com.bumptech.glide.Glide

class AvatarPresenter : ItemPresenter<VideoModel>() {

    private val avatarView: ImageView by lazyView(ViewIds.user_avatar_view)

    override fun onBind(model: VideoModel, context: ItemViewHolder.ItemContext) {
        if (model.user == null)
            return

        val placeHolder = ImageStyle.getPlaceHolder(this.context)
        // Same drawable is used while loading and on failure
        val request = Glide.with(this.context).asDrawable().placeholder(placeHolder).error(placeHolder)
        // The request is handed to loadImageBySize with the avatar and the SMALL size before into
        // starts the load on avatarView.
        AppUtils.loadImageBySize(request, model.user.avatar, ImageSize.SMALL)
        request.into(avatarView)
    }
}
