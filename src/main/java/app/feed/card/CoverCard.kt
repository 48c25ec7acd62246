/*
 * Binds a search-result cover image for an MvTemplate. It sizes the ImageView from a shared column
 * width and the template's aspect ratio. It then loads the image through Glide with a center crop
 * and rounded top corners. The realShowAdapter is bound to the template before the load and is
 * passed as the request listener, so load callbacks reach the tracker for the right item.
 */
package app.feed.card

import com.studio.app.ImageStyle
import app.diary.decor.AppUtils
import app.common.AppUtils.loadScaledImage
import image.resize.ThumbnailSize
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.feed.exposure.ExposureTracker
import app.feed.exposure.ItemLoadListener
import app.res.drawable2.ViewIds
import app.search.list.SearchResultFragment
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CoverCard : ItemPresenter<Any>() {

    companion object {
        /**
         * Computed once, from the screen width: two columns with the spacing taken twice, for
         * example (1080 - 2*20) / 2 = 520.
         */
        private val itemWidth =
            (AppUtils.getScreenWidth() - SearchResultFragment.getItemSpacing() * 2) / 2
    }

    // 666 is the extra key of the real-show tracker.
    private val realShowAdapter by AppUtils.lazy {
        ItemLoadListener<MvTemplate>(getExtra<ExposureTracker<MvTemplate>>(666))
    }

    private val coverView: ImageView by AppUtils.lazyView(this, ViewIds.cover_view)

    override fun onBind(item: Any?, context: ItemViewHolder.ItemContext?) {
        val template = item as MvTemplate

        val group = coverView.parent as ViewGroup
        val layoutParams = coverView.layoutParams

        // The width leaves out the parent's horizontal padding, while the height below still
        // scales from the full itemWidth.
        layoutParams.width = itemWidth - group.paddingStart - group.paddingEnd
        val width = template.width
        val height = template.height
        // Missing or non-positive sizes give a square cover. Otherwise, for example, itemWidth 520
        // with a 720x1280 template gives 520*1280/720 = 924 after integer division.
        if (width <= 0 || height <= 0) {
            layoutParams.height = layoutParams.width
        } else {
            layoutParams.height = itemWidth * height / width
        }
        coverView.layoutParams = layoutParams


        realShowAdapter.bindItem(template)

        val drawable: Drawable =
            ImageStyle.getPlaceHolder(activity)

        Glide.with(getContext()).asDrawable()
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(
                    ImageStyle.getCornerRadius(), 0,
                    RoundedCornersTransformation.CornerType.TOP
                )
            )
            .listener(realShowAdapter)
            .placeholder(drawable)
            .error(drawable)
            .also {
                loadScaledImage(it, template, ThumbnailSize.MIDDLE)
            }
            .into(coverView)
    }
}
