package app.home.card.view

import app.common.scaledImage
import app.diary.decor.lazyValue
import app.diary.decor.lazyView
import app.home.ResourceIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.res.AppGlobals
import image.resize.ThumbnailSize
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.feed.exposure.ExposureTracker
import com.kwai.mv.realshow.RealShowConstant
import com.kwai.mv.realshow.RealShowGlideListener

class CoverCard : ItemPresenter<MvTemplate>() {

    private val mCoverView by lazyView<ImageView>(
        ResourceIds.cover_view
    )
    // 曝光追踪监听器
    val mRequestListener by lazyValue {
        RealShowGlideListener<MvTemplate>(getExtra<ExposureTracker>(RealShowConstant.KEY_REAL_SHOW))
    }
    override fun bind(data: MvTemplate, context: ItemViewHolder.ItemContext) {
        val placeHolder = kotlin.run {
            AppGlobals.obtainPlaceholder(remainingCount)
        }

        // Point the shared listener at the current item before the load starts, so callbacks
        // report this item and not the previous one.
        mRequestListener.bindItem(data)
        val request = Glide.with(this.context).f()
            .transform(a.g.a.p.p.b.h())
            .placeholder(placeHolder)
            .error(placeHolder)
            .b(mRequestListener)  // 添加曝光追踪监听器
        request.scaledImage(data, thumbnailSize = ThumbnailSize.MIDDLE)

        request.into(mCoverView)
    }
}
