/*
 * Binds a video card's cover image and opens the video when it is tapped. Binding sizes the cover
 * to a shared two-column width and keeps the video's aspect ratio. While a server video is
 * generating, it hides the user and like rows and shows a mask. The image goes through Glide with
 * an optional exposure listener. A tap clears the unvisited flag, refreshes the row, and opens the
 * editor or profile depending on the mode.
 */
package app.profile.publicvideo.card

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.diary.decor.AppUtils.dpToPx
import app.diary.decor.AppUtils.getScreenWidth
import app.diary.decor.lazyView
import app.diary.decor.AppUtils.openEditor
import app.diary.decor.AppUtils.openProfileWithTip
import app.factory.ColorIds
import app.factory.ViewIds
import app.feed.exposure.ExposureTracker
import app.feed.exposure.ItemLoadListener
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.log.Analytics
import app.log.PageSource
import app.model.VideoModel
import com.studio.app.ImageStyle
import app.res.AppSettings
import image.resize.ThumbnailSize

internal class CoverPresenter(val isPublicMode: Boolean, val sourceType: String) :
    ItemPresenter<VideoModel>() {

    private val mCoverView by lazyView<ImageView>(ViewIds.cover_view)

    private val mUserLayout by lazyView<LinearLayout>(ViewIds.user_layout)

    private val mLikeLayout by lazyView<LinearLayout>(ViewIds.like_layout)

    private val mGenerationMaskView by lazyView<LinearLayout>(ViewIds.generating_mask)

    /**
     * Resolved lazily once per presenter. It stays null when no tracker extra is set, so exposure
     * tracking is then skipped.
     */
    private val mRequestListener: ItemLoadListener<VideoModel>? by lazy {

        // 666 is the extra that holds the exposure tracker
        val tracker = getExtra(666) as ExposureTracker<VideoModel>?

        if (tracker != null) ItemLoadListener(tracker) else null
    }

    override fun onBind(model: VideoModel, holder: ItemViewHolder.ItemContext) {

        val lp = mCoverView.layoutParams

        lp.width = coverWidth

        // Integer math keeps the aspect ratio. A 504-pixel cover for a 720x1280 video gets
        // 504*1280/720 = 896 pixels of height.
        lp.height = lp.width * model.height / model.width

        // The listener is told the current model before the load starts, so its load events refer
        // to this item.
        mRequestListener?.bindItem(model)

        var cornerType = RoundedCornersTransformation.CornerType.TOP

        if (model.generatingServerVideo) {
            mUserLayout.visibility = View.GONE
            mLikeLayout.visibility = View.GONE
            mGenerationMaskView.visibility = View.VISIBLE
            // With the user and like rows gone, all corners are rounded. Otherwise only the top
            // ones are.
            cornerType = RoundedCornersTransformation.CornerType.ALL
        } else {
            mUserLayout.visibility = View.VISIBLE
            mLikeLayout.visibility = View.VISIBLE
            mGenerationMaskView.visibility = View.INVISIBLE
        }

        val request = Glide.with(mCoverView)
            .asDrawable()
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(
                    ImageStyle.getCornerRadius(),
                    0,
                    cornerType
                )
            )
            .placeholder(ColorIds.no_pic_showed_color)
            .error(ColorIds.no_pic_showed_color)
            .listener(mRequestListener)

        // loadModelImage gets the request before into() starts it, using the middle thumbnail
        // size.
        app.common.AppUtils.loadModelImage(request, model, ThumbnailSize.MIDDLE)

        request.into(mCoverView)

        // A new listener per bind ties the click to the model bound now, not an earlier recycled
        // one.
        mCoverView.setOnClickListener(CoverClickListener(this, model))
    }

    private fun openVideoDetail() {

        Analytics.reporter.logEvent("Click", "ClickVideo", null)

        val currentModel = model

        val original = model

        // Clearing the flag and notifying the adapter rebinds the row. BadgePresenter then drops
        // the "new" badge and shows the feature badge or nothing.
        if (original?.unvisitedServerVideo == true) {

            currentModel?.unvisitedServerVideo = false

            callerContext?.run {
                recyclerView.adapter?.notifyItemChanged(position)
            }
        }

        if (isPublicMode) {

            if (AppSettings.isEnabled) {
                openEditor(context, model, PageSource.PROFILE_PUBLIC, 2)
            } else {
                openProfileWithTip(context, model, false)
            }
        } else {
            // PageSource.valueOf throws IllegalArgumentException if sourceType is not the exact
            // name of a PageSource constant.
            openEditor(
                context, model, PageSource.valueOf(sourceType),
                1
            )
        }
    }

    companion object {

        /**
         * Computed once and shared by all covers: two columns with three 8dp gaps. On a 1080-pixel
         * screen at density 3, that is (1080 - 72) / 2 = 504.
         */
        val coverWidth =
            (getScreenWidth() - dpToPx(8f) * 3) / 2

        internal fun onCoverClick(presenter: CoverPresenter) {

            presenter.openVideoDetail()
        }
    }
}
