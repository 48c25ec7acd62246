/*
 * Presenter for one video cover in a two-column grid. onBind sizes the image to a fixed column
 * width, loads the local file named by videoUrl with Glide as a rounded center crop, reports load
 * results when an exposure tracker is supplied, and installs a click listener that opens the
 * profile viewer.
 */
package app.profile.photos.view

import android.app.Activity
import android.net.Uri
import android.widget.ImageView
import app.diary.decor.AppUtils
import app.factory.ColorIds
import app.factory.ViewIds
import app.feed.exposure.ExposureTracker
import app.feed.exposure.ItemLoadListener
import app.loader.flow.ItemViewHolder.ItemContext
import app.loader.flow.ItemPresenter
import app.model.VideoModel
import com.studio.app.ImageStyle
import java.io.File
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CoverViewHolder : ItemPresenter<VideoModel>() {
    val mCoverView: ImageView by AppUtils.view(this, ViewIds.cover_view)

    // the exposure tracker is handed in as extra 666
    val mRequestListener by lazy {
        callerContext!!.getExtra<ExposureTracker<VideoModel>>(666)?.let {
            return@lazy ItemLoadListener<VideoModel>(it)
        }
        null
    }


    override fun onBind(data: VideoModel, context: ItemContext) {
        mCoverView.layoutParams.apply {
            width = coverWidth
            // Height follows the video's aspect ratio, defaulting to 16:9 when either dimension is
            // missing; e.g. a 1080x1920 video in a 500 px column gets 500 * 1920 / 1080, truncated
            // to 888 px.
            val ratio = if (data.height > 0 && data.width > 0) data.height.toFloat() / data.width else 16f / 9f
            height = (width * ratio).toInt()
            // The model's width and height are overwritten with the displayed size, so later binds
            // of the same model take their ratio from these values.
            data.width = width
            data.height = height
        }

        mRequestListener?.bindItem(data)

        val url = data.videoUrl

        Glide.with(mCoverView).asDrawable()
                .transform(CenterCrop(), RoundedCornersTransformation(ImageStyle.getCornerRadius(), 0, RoundedCornersTransformation.CornerType.ALL))
                .placeholder(ColorIds.no_pic_showed_color)
                .error(ColorIds.no_pic_showed_color)
                .load(Uri.fromFile(File(url)))
                .listener(mRequestListener)
                .into(mCoverView)

        mCoverView.setOnClickListener(CoverClickListener(this, data))
    }

    companion object {
        /**
         * Half of the screen width left after three 8 dp gaps.
         */
        val coverWidth: Int = (AppUtils.screenWidth() - AppUtils.dpToPx(8f) * 3) / 2

        fun CoverViewHolder.openPhotoViewer() {
            AppUtils.openProfileWithTip(context as Activity, model, false)
        }
    }

}
