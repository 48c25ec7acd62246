/*
 * Loads a template's image into the cover view, scaled with CenterInside and tracked for exposure.
 * Each presenter builds one load listener lazily from the exposure tracker extra, and each bind
 * points that listener at the current template before the Glide request starts.
 */
package app.home.card.view

import app.common.AppUtils.loadScaledImage
import app.diary.decor.lazyValue
import app.diary.decor.lazyView
import app.home.ResourceIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import com.studio.app.ImageStyle
import image.resize.ThumbnailSize
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import app.feed.exposure.ExposureTracker
import app.feed.exposure.ItemLoadListener

class CoverCard : ItemPresenter<MvTemplate>() {

    private val mCoverView by lazyView<ImageView>(
        ResourceIds.cover_view
    )
    // 曝光追踪监听器
    private val mRequestListener by lazyValue {
        ItemLoadListener<MvTemplate>(getExtra<ExposureTracker<MvTemplate>>(666))
    }
    override fun onBind(data: MvTemplate, context: ItemViewHolder.ItemContext) {
        val placeHolder = kotlin.run {
            ImageStyle.getPlaceHolder(this.context)
        }

        // The same listener instance is reused across binds, so it gets the current template
        // before the request carrying it is started.
        mRequestListener.bindItem(data)
        val request = Glide.with(this.context).asDrawable()
            .transform(CenterInside())
            .placeholder(placeHolder)
            .error(placeHolder)
            .listener(mRequestListener)  // 添加曝光追踪监听器
        loadScaledImage(request, data, ThumbnailSize.MIDDLE)

        request.into(mCoverView)
    }
}
