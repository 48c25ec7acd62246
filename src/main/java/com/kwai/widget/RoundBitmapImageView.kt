/*
 * Image view that wraps each bitmap drawable it is given in a rounded drawable, using a corner
 * radius read once, in pixels, from the corner attribute (0 if absent).
 */
package com.kwai.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.base.widget.WidgetStyleables

class RoundBitmapImageView : ImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(
                attrs, WidgetStyleables.RoundBitmapImageView
        )
        cornerRadius = a.getDimensionPixelOffset(WidgetStyleables.RoundBitmapImageView_corner, 0).toFloat()
        a.recycle()
        (drawable as? RoundedBitmapDrawable)?.cornerRadius = cornerRadius
    }

    /**
     * Property initializers run before a secondary constructor's body, so this 0 does not
     * overwrite the value read above.
     */
    private var cornerRadius = 0f

    override fun setImageDrawable(drawable: Drawable?) {
        // Null and non-bitmap drawables pass through unchanged.
        super.setImageDrawable(drawable.let {
            if (it is BitmapDrawable) {
                RoundedBitmapDrawableFactory.create(resources, it.bitmap)
                        .apply { this.cornerRadius = this@RoundBitmapImageView.cornerRadius }
            } else {
                drawable
            }
        })
    }
}
