/*
 * Creates pill-shaped, single-line search tag TextViews whose click logs the keyword and posts a
 * SearchKeywordEvent on the default EventBus. Padding, colors and text size sit in companion
 * fields set once, when the companion is first initialized, from AppSettings.isEnabled. Since the
 * fields are mutable and exposed as JvmField, later changes affect only tags created afterward.
 */
package app.search.tag

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.AppSettings
import app.diary.decor.AppUtils
import app.log.Analytics
import app.search.SearchColors
import app.search.event.SearchKeywordEvent
import app.ui.drawable.RoundRectStateDrawable
import org.greenrobot.eventbus.EventBus

class SearchTagViews {

    companion object Factory {

        fun createTagView(context: Context, word: String, source: String): View {
            val tag = TextView(context)
            tag.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tag.text = word
            tag.setTextColor(textColor)
            tag.textSize = textSize
            tag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            tag.maxLines = 1
            tag.ellipsize = TextUtils.TruncateAt.END
            tag.gravity = Gravity.CENTER_VERTICAL

            // Measuring with UNSPECIFIED before the view is attached gives its natural height, so
            // the corner radius can be half of it. For example, a 40px tall tag gets radius 20,
            // which makes fully round ends.
            tag.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

            tag.background = RoundRectStateDrawable(backgroundColor, tag.measuredHeight / 2)

            tag.setOnClickListener(ClickListener(word, tag, source))

            return tag
        }

        private class ClickListener(
            private val keyword: String,
            view: TextView,
            private val source: String
        ) : View.OnClickListener {
            override fun onClick(v: View) {
                // An empty keyword skips the analytics log but still posts the event.
                if (keyword.isNotEmpty()) {
                    Analytics.reporter
                        .logEvent(
                            "Click", "SearchTemplate", mapOf(
                                "keyword" to keyword,
                                "source" to source
                            )
                        )
                }
                EventBus.getDefault().post(SearchKeywordEvent(keyword))
            }

        }

        @JvmField
        var horizontalPadding: Int
        @JvmField
        var verticalPadding: Int
        @JvmField
        var backgroundColor: Int
        @JvmField
        var textSize: Float
        @JvmField
        var textColor: Int

        /**
         * This runs once, at companion initialization, so toggling AppSettings.isEnabled afterward
         * does not restyle existing or new tags.
         */
        init {
            if (AppSettings.isEnabled) {
                horizontalPadding = AppUtils.dpToPx(16f)
                verticalPadding = AppUtils.dpToPx(8f)
                backgroundColor = SearchColors.color_efefef
                textSize = 12f
                textColor = Color.parseColor("#757575")
            } else {
                horizontalPadding = AppUtils.dpToPx(14f)
                verticalPadding = AppUtils.dpToPx(6f)
                backgroundColor = SearchColors.color_4d32548a
                textSize = 14f
                textColor = Color.WHITE
            }
        }
    }
}
