/*
 * Forwards a finished Glide load to TopWordBackgroundHolder.updateSize with the drawable's
 * intrinsic size. Both callbacks return false, so Glide still sets the image, or the error colour,
 * on the view itself.
 */
package app.words.item

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class TopWordBackgroundListener(private val mHolder: TopWordBackgroundHolder) :
    RequestListener<Drawable?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // The drawable is asserted non-null here.
        TopWordBackgroundHolder.updateSize(
            mHolder,
            resource!!.intrinsicWidth,
            resource.intrinsicHeight
        )
        return false
    }
}
