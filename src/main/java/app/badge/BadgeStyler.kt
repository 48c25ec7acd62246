/*
 * Styles a badge TextView from a TemplateLabel: a left-to-right gradient between its two colors,
 * mixed rounded corners, and the label's own text and text color.
 */
package app.badge

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import app.diary.decor.AppUtils
import app.model.sticker.TemplateLabel

class BadgeStyler {

    companion object {
        @JvmStatic
        fun applyTagStyle(view: TextView, tag: TemplateLabel) {
            val drawable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor(tag.startColor), Color.parseColor(tag.endColor))
            )
            val radius = AppUtils.dpToPx(3.8f).toFloat()
            // cornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top-left and bottom-right corners are rounded and the other two stay
            // square.
            drawable.cornerRadii =
                floatArrayOf(radius, radius, 0f, 0f, radius, radius, 0f, 0f)
            view.background = drawable
            view.setTextColor(Color.parseColor(tag.textColor))
            view.text = tag.text
        }
    }
}
