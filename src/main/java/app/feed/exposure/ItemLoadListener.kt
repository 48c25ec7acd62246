/*
 * Glide listener that reports an item's image load start and success to its tracker.
 */
package app.feed.exposure

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ItemLoadListener<ITEM : Trackable>(private val tracker: ExposureTracker<ITEM>) : RequestListener<Drawable> {
    private var item: ITEM? = null

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // Returning false leaves Glide to deliver the drawable to its target as usual.
        tracker.onResourceReady(item!!)
        return false
    }

    /**
     * A failed load never marks the record ready, so a non-eager tracker will not log it.
     */
    override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        return false
    }

    /**
     * Must run before the load completes, since onResourceReady asserts item is non-null.
     */
    fun bindItem(item: ITEM) {
        this.item = item
        tracker.onResourceStart(this.item!!)
    }
}
