/*
 * Groups the like icon and count presenters under their view ids and makes the whole item view a
 * like toggle through LikeClickListener.
 */
package app.profile.like

import app.factory.ViewIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.VideoModel

class LikeItemPresenter : ItemPresenter<VideoModel>() {
    init {
        add(ViewIds.like_image_view, LikeIconPresenter())
        add(ViewIds.like_count_view, LikeCountPresenter())
    }

    override fun bind(model: VideoModel, context: ItemViewHolder.ItemContext) {
        view.setOnClickListener(LikeClickListener(this))
    }
}
