/*
 * Shows a corner badge on a video card. A "new" badge is shown for unvisited server videos and a
 * feature badge for featured ones; otherwise the badge is hidden. The unvisited case wins over
 * FEATURED.
 */
package app.profile.publicvideo.card

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.diary.decor.AppUtils.dpToPx
import app.diary.decor.lazyView
import app.factory.DrawableIds
import app.factory.ViewIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.VideoModel
import com.studio.app.ImageStyle
import app.res.AppSettings
import app.video.v1.api.Visibility

class BadgePresenter : ItemPresenter<VideoModel>() {

    private val mBadgeView: ImageView by lazyView(ViewIds.badge_view)

    override fun onBind(model: VideoModel, holder: ItemViewHolder.ItemContext) {

        // When AppSettings is enabled, both badge branches only make the view visible and leave
        // its image as it was.
        if (model.unvisitedServerVideo) {
            if (!AppSettings.isEnabled) {

                // For example, at a density of 3 these come to about 137 by 72 pixels. Glide
                // renders to that size while the view width wraps its content.
                val width = dpToPx(45.8f)
                val height = dpToPx(24f)

                mBadgeView.setPadding(0, 0, 0, 0)

                mBadgeView.layoutParams.height = height
                mBadgeView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                mBadgeView.background = null

                // Only the top-left corner is rounded, with zero margin, after a center crop.
                Glide.with(mBadgeView)
                    .asDrawable()
                    .transform(

                        CenterCrop(),
                        RoundedCornersTransformation(
                            ImageStyle.getCornerRadius(),
                            0,
                            RoundedCornersTransformation.CornerType.TOP_LEFT
                        )
                    )
                    .load(DrawableIds.ic_profile_new)
                    .override(width, height)
                    .into(mBadgeView)
            }

            mBadgeView.visibility = View.VISIBLE
        } else if (model.status === Visibility.FEATURED) {

            if (!AppSettings.isEnabled) {
                mBadgeView.setImageResource(DrawableIds.album_feature)
                mBadgeView.setPadding(0, 0, 0, 0)
            }

            mBadgeView.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the badge's space, so card layout does not shift between badged and
            // plain items.
            mBadgeView.visibility = View.INVISIBLE
        }
    }
}
