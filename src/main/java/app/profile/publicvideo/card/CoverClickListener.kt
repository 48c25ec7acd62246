/*
 * Forwards cover clicks to CoverPresenter's open logic, ignoring clicks while the item's server
 * video is still generating.
 */
package app.profile.publicvideo.card

import android.view.View
import app.model.VideoModel

internal class CoverClickListener(private val presenter: CoverPresenter, private val item: VideoModel) :
    View.OnClickListener {

    override fun onClick(v: View) {

        if (item.generatingServerVideo) {
            return
        }

        CoverPresenter.onCoverClick(presenter)
    }
}
