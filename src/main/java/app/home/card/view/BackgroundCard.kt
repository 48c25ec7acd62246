package app.home.card.view

import app.common.scaledImage
import app.diary.decor.lazyView
import app.home.ResourceIds
import image.resize.ThumbnailSize
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.res.AppGlobals
import android.widget.ImageView
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Loads the template's background image, rounded on the top corners only, into bg_view.
 */
class BackgroundCard : ItemPresenter<MvTemplate>() {

    private val mBgView by lazyView<ImageView>(
        ResourceIds.bg_view
    )

    override fun bind(data: MvTemplate, context: ItemViewHolder.ItemContext) {
        val placeHolder = kotlin.run {
            AppGlobals.obtainPlaceholder(remainingCount)
        }
        // The same placeholder drawable is shown while loading and after a failed load.
        val request = Glide.with(this.context).f()
            .transform(
                a.g.a.p.p.b.g(),
                RoundedCornersTransformation(
                    AppGlobals.acquire(), 0, RoundedCornersTransformation.CornerType.TOP
                ),
                a0.a.a.a.b()
            )
            .placeholder(placeHolder)
            .error(placeHolder)
        // The image source has to be set before into(), which starts the load.
        request.scaledImage(data, thumbnailSize = ThumbnailSize.MIDDLE)
        request.into(mBgView)
    }
}
