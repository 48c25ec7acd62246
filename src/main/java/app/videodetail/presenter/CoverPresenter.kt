/*
 * Shows the video's cover in a ConstraintLayout and sizes it to the video's proportions on each
 * bind. onCreate must run before bind, because bind relies on parentLayout.
 */
package app.videodetail.presenter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.common.AppUtils
import app.diary.decor.lazyView
import image.resize.ThumbnailSize
import app.detail.ViewIds
import app.videodetail.holder.VideoDetailHolder
import app.videodetail.model.VideoDetailViewModel
import com.bumptech.glide.Glide

class CoverPresenter : DetailPresenter() {
  /**
   * The view is looked up by id on first access, not when the presenter is constructed.
   */
  val coverView: ImageView by lazyView(ViewIds.cover_view)
  lateinit var parentLayout: ConstraintLayout

  override fun onCreate() {
    // The cover's parent must be a ConstraintLayout, or this cast throws.
    parentLayout = coverView.parent as ConstraintLayout
  }

  override fun bind(viewModel: VideoDetailViewModel, holder: VideoDetailHolder) {
    super.bind(viewModel, holder)
    val request = Glide.with(coverView)
      .asDrawable()
    // loadModelImage configures the request for the video at MIDDLE size before into starts the
    // load.
    AppUtils.loadModelImage(request, viewModel.video!!, ThumbnailSize.MIDDLE)
    request.into(coverView)

    // Match the cover's aspect ratio to the video's width:height
    val set = ConstraintSet()
    set.clone(parentLayout)
    // For a 720x1280 video the ratio string is "720:1280", which gives a tall cover.
    set.setDimensionRatio(coverView.id, viewModel.video!!.width.toString() + ":" + viewModel.video!!.height)
    set.applyTo(parentLayout)
  }
}
