/*
 * Item presenter that registers a CoverViewHolder under key 0 at construction.
 */
package app.profile.photos.view

import app.loader.flow.ItemPresenter
import app.model.VideoModel

class VideoCoverAdapter : ItemPresenter<VideoModel>() {
    init {
        add(0, CoverViewHolder())
    }
}
