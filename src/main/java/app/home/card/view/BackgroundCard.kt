/*
 * Binds a template's image into the background view as a cropped, top-rounded, blurred picture.
 * The style placeholder shows while loading and on error. onBind builds one Glide request, passes
 * it to loadScaledImage with the middle thumbnail size, and then loads it into the lazily found
 * view.
 */
package app.home.card.view

import app.common.AppUtils.loadScaledImage
import app.diary.decor.lazyView
import app.home.ResourceIds
import image.resize.ThumbnailSize
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import com.studio.app.ImageStyle
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class BackgroundCard : ItemPresenter<MvTemplate>() {

    private val mBgView by lazyView<ImageView>(
        ResourceIds.bg_view
    )

    override fun onBind(data: MvTemplate, context: ItemViewHolder.ItemContext) {
        val placeHolder = kotlin.run {
            ImageStyle.getPlaceHolder(this.context)
        }
        // The transforms run in the listed order, so the blur is applied after cropping and
        // rounding. The rounding has zero margin and shapes only the top corners.
        val request = Glide.with(this.context).asDrawable()
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(
                    ImageStyle.getCornerRadius(), 0, RoundedCornersTransformation.CornerType.TOP
                ),
                BlurTransformation()
            )
            .placeholder(placeHolder)
            .error(placeHolder)
        loadScaledImage(request, data, ThumbnailSize.MIDDLE)
        request.into(mBgView)
    }
}
