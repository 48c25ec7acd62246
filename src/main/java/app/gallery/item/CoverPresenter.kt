/*
 * Loads an item's cover image into its cover view with Glide, preferring the thumbnail URL and
 * falling back to the full cover URL. One named cover is read from the app's assets. Any other URL
 * is loaded with a placeholder, goes through AppUtils.loadImageWithSize, and gets a listener built
 * from an exposure tracker taken from the extras.
 */
package app.gallery.item

import android.text.TextUtils
import android.widget.ImageView
import app.cache.media.AssetUtils
import app.common.AppUtils
import app.diary.decor.lazyValue
import app.diary.decor.lazyView
import app.home.DrawableRes
import app.home.ResourceIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import com.bumptech.glide.Glide
import app.feed.exposure.ExposureTracker
import app.feed.exposure.ItemLoadListener

class CoverPresenter : ItemPresenter<MvTemplate>() {
    /**
     * Created on first access from the extra stored under 666. That access happens only in the
     * non-asset branch of onBind, so asset covers never build it.
     */
    val mRequestListener by lazyValue {
        getExtra<ExposureTracker<MvTemplate>>(666).let {
            ItemLoadListener<MvTemplate>(it)
        }
    }

    val mCoverView by lazyView<ImageView>(ResourceIds.cover_view)

    override fun onBind(model: MvTemplate, context: ItemViewHolder.ItemContext) {
        var coverUrl = model.coverThumbnailUrl
        // An empty or null thumbnail falls back to coverUrl.
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = model.coverUrl
        }
        // The built-in cover name is matched exactly, and that load gets no placeholder, error
        // image or listener.
        if ("template_build_in_cover.jpg" == coverUrl) {
            val requestBuilder = Glide.with(mCoverView).asDrawable()
            requestBuilder.load(AssetUtils.getAssetUri(coverUrl))
            requestBuilder.into(mCoverView)
        } else {
            // The shared listener is pointed at this model before the request that uses it is
            // started.
            mRequestListener.bindItem(model)
            val request = Glide.with(mCoverView).asDrawable()
                .placeholder(DrawableRes.ic_template_placeholder)
                .error(DrawableRes.ic_template_placeholder)
            AppUtils.loadImageWithSize(request, coverUrl, 160, 214, 90)
            request.addListener(mRequestListener)
            // into() starts the load last, after the size setup and the listener are in place.
            request.into(mCoverView)
        }
    }
}
