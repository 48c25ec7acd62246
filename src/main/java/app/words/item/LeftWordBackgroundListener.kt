/*
 * Bridges a Glide request and LeftWordBackgroundHolder: when the drawable is ready, it passes that
 * holder, the bound model and the drawable's intrinsic size to updateSize.
 */
package app.words.item

import android.graphics.drawable.Drawable
import app.garmedor.model.WordModel
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class LeftWordBackgroundListener(
    private val mHolder: LeftWordBackgroundHolder,
    private val mWordModel: WordModel
) : RequestListener<Drawable?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves Glide to put the error colour on the target.
        return false
    }

    override fun onResourceReady(
        drawable: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        LeftWordBackgroundHolder.updateSize(
            mHolder,
            mWordModel,
            drawable!!.intrinsicWidth,
            drawable.intrinsicHeight
        )
        // Returning false lets Glide still set the drawable on the view after the resize.
        return false
    }
}
