/*
 * Writes the uploader's name from a video model into the name view.
 */
package app.profile.user

import android.widget.TextView
import app.factory.ViewIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.VideoModel
import app.diary.decor.lazyView

class UserNamePresenter : ItemPresenter<VideoModel>() {

    private val userNameView: TextView by lazyView(ViewIds.user_name_view)

    override fun bind(model: VideoModel, context: ItemViewHolder.ItemContext) {
        // With no user the text is left as it was, not cleared.
        model.user?.let {
            userNameView.text = it.name
        }
    }
}
