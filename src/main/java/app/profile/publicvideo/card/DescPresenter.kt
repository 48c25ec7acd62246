/*
 * Shows the video's description on the card, or removes the view entirely (GONE) when the
 * description is null or empty, so no blank space remains.
 */
package app.profile.publicvideo.card

import android.view.View
import android.widget.TextView
import app.diary.decor.lazyView
import app.factory.ViewIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.VideoModel

class DescPresenter : ItemPresenter<VideoModel>() {

    private val mDescView: TextView by lazyView(ViewIds.desc_view)

    override fun bind(model: VideoModel, holder: ItemViewHolder.ItemContext) {

        if (model.description.isNullOrEmpty()) {

            mDescView.visibility = View.GONE

            return
        } else {

            mDescView.visibility = View.VISIBLE

            mDescView.text = model.description
        }
    }
}
