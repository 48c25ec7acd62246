/*
 * Binds a template's cover image in the double feed. It sizes the image view to the column width
 * and the template's aspect ratio, then loads a center-cropped thumbnail with rounded top corners
 * through Glide. The load listener is created once per presenter and pointed at each newly bound
 * model before the request starts.
 */
package app.feed.doublefeed.presenter

import com.studio.app.ImageStyle
import app.diary.decor.AppUtils
import app.common.AppUtils.loadScaledImage
import app.feed.exposure.ExposureTracker
import app.feed.exposure.ItemLoadListener
import com.studio.app.home.R
import app.feed.doublefeed.DoubleFeedFragment
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import image.resize.ThumbnailSize

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class DoubleFeedPresenter : ItemPresenter<MvTemplate>() {

    companion object {
        /**
         * Half the screen width after removing two spacings; for example, a 1080px screen with
         * 12px spacing gives (1080 - 24) / 2 = 528px.
         */
        private val coverWidth: Int =
            (AppUtils.getScreenWidth() - DoubleFeedFragment.spacing * 2) / 2
    }

    val mCoverView: ImageView by AppUtils.bindView(this, R.id.cover_view)

    /**
     * Built on the first bind from the exposure tracker stored as extra 666, then reused for every
     * later model.
     */
    val mRequestListener by AppUtils.lazy {
        ItemLoadListener<MvTemplate>(
            getExtra<ExposureTracker<MvTemplate>>(666)
        )
    }

    override fun onBind(model: MvTemplate, callerContext: ItemViewHolder.ItemContext) {
        val coverContainer = mCoverView.parent as ViewGroup
        val coverParams = mCoverView.layoutParams
        // Subtracts the parent's horizontal padding so the image fits inside its container.
        coverParams.width = coverWidth - coverContainer.paddingStart - coverContainer.paddingEnd
        val width = model.width
        val height = model.height
        if (width <= 0 || height <= 0) {
            // A zero or negative width or height falls back to a square cover.
            coverParams.height = coverParams.width
        } else {
            // Keeps the template's aspect ratio at image width. E.g. 1280x720 at 530px gives 530
            // * 720 / 1280 = 298px.
            coverParams.height = coverParams.width * model.height / model.width
        }
        mCoverView.layoutParams = coverParams

        val placeHolder = ImageStyle.getPlaceHolder(activity)
        mRequestListener.bindItem(model)


        val rb: RequestBuilder<Drawable> =
            Glide.with(context)
                .asDrawable()
                .transform(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        ImageStyle.getCornerRadius(),
                        0,
                        RoundedCornersTransformation.CornerType.TOP
                    )
                )
                .placeholder(placeHolder)
                .error(placeHolder)
                .listener(mRequestListener)
        // Applies the scaled source to the builder before into() starts the request.
        loadScaledImage(rb, model, ThumbnailSize.MIDDLE)
        rb.into(mCoverView)
    }

}
