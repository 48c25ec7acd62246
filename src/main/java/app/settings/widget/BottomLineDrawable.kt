/*
 * Paints a filled strip lineHeight pixels tall along the bottom of its bounds. onBoundsChange
 * computes the strip rectangle and draw paints it, so nothing is drawn until bounds are first set.
 * Alpha and color filter are applied directly to the paint.
 */
package app.settings.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Draws a line of [lineHeight] along the bottom edge of its bounds.
 */
class BottomLineDrawable(color: Int, val lineHeight: Float) : Drawable() {
    var lineRect: RectF? = null
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.strokeWidth = lineHeight
        paint.color = color
    }

    override fun draw(canvas: Canvas) {
        val rect = lineRect
        if (rect != null) {
            canvas.drawRect(rect, paint)
        }
    }

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        if (bounds != null) {
            val bottom = bounds.bottom
            // For example, bounds (0, 0, 100, 50) with lineHeight 2 give a strip from (0, 48) to
            // (100, 50).
            lineRect = RectF(
                bounds.left.toFloat(),
                bottom - lineHeight,
                bounds.right.toFloat(),
                bottom.toFloat()
            )
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        // Reported as translucent because everything above the line stays transparent.
        return PixelFormat.TRANSLUCENT
    }
}
