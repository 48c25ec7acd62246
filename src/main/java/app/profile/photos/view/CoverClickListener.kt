/*
 * Opens the owning holder's photo viewer on click, doing nothing while the video's server copy is
 * still generating.
 */
package app.profile.photos.view

import android.view.View
import app.model.VideoModel
import app.profile.photos.view.CoverViewHolder.Companion.openPhotoViewer

class CoverClickListener(val owner: CoverViewHolder, val video: VideoModel) : View.OnClickListener {
    override fun onClick(view: View) {
        if (video.generatingServerVideo) return

        owner.openPhotoViewer()
    }
}
