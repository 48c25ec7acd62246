/*
 * Sizes and loads the cover image of a single-feed row. Portrait templates scale to a fixed
 * maximum height, other templates scale to the full cover width, and missing dimensions give a
 * square. The thumbnail then loads through Glide with center crop and rounded corners, and reports
 * to a listener that is rebound to each model.
 */
package app.feed.singlefeed.presenter

import com.studio.app.ImageStyle
import app.diary.decor.AppUtils
import app.common.AppUtils.loadScaledImage
import app.feed.exposure.ExposureTracker
import app.feed.exposure.ItemLoadListener
import com.studio.app.home.R
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import image.resize.ThumbnailSize

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SingleFeedPresenter : ItemPresenter<MvTemplate>() {
    companion object{
        /**
         * The screen width minus 15dp on each side.
         */
        private val coverWidth = AppUtils.getScreenWidth() - AppUtils.dpToPx(15f) *2
        private val maxCoverHeight = AppUtils.dpToPx(382f)
    }

    val mCoverView: ImageView by AppUtils.bindView(this, R.id.cover_view)

    val mRequestListener by AppUtils.lazy {
        ItemLoadListener<MvTemplate>(
            getExtra<ExposureTracker<MvTemplate>>(666)
        )
    }

    override fun onBind(model: MvTemplate, callerContext: ItemViewHolder.ItemContext) {
        val coverParams = mCoverView.layoutParams
        val width = model.width
        // A zero or negative width or height gives a square of coverWidth.
        if (width <= 0) {
            coverParams.height = coverWidth
            coverParams.width = coverWidth
        } else {
            val height = model.height
            if (height <= 0) {
                coverParams.height = coverWidth
                coverParams.width = coverWidth
            } else {
                // 竖图按最大高度等比缩放，其余按封面宽度等比缩放
                if (height > width) {
                    // Integer math truncates; for example, 720x1280 with a 1146px maximum height
                    // gives 720 * 1146 / 1280 = 644px wide.
                    coverParams.width = width * maxCoverHeight / height
                    coverParams.height = maxCoverHeight
                } else {
                    // For example, 1280x720 with a 990px cover width gives 720 * 990 / 1280 =
                    // 556px high; a square template lands here and gets a square of coverWidth.
                    coverParams.height = height * coverWidth / width
                    coverParams.width = coverWidth
                }
            }
        }
        mCoverView.layoutParams = coverParams

        val placeHolder = ImageStyle.getPlaceHolder(activity)
        mRequestListener.bindItem(model)


        Glide
            .with(context)
            .asDrawable()
            .transform(CenterCrop(), RoundedCorners(ImageStyle.getCornerRadius()))
            .listener(mRequestListener)
            .placeholder(placeHolder)
            .error(placeHolder)
            .also { loadScaledImage(it, model, ThumbnailSize.MIDDLE) }
            .into(mCoverView)
    }


}
