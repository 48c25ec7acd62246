/*
 * Turns a text template and its paired picture template into a WordModel, and estimates how many
 * characters fit the text box. The typeface comes from the font cache when the sticker names a
 * font URL, and if loading it fails the default typeface is used. Both paints are sized by the
 * sticker's font size. The character budget is characters per line times lines per box, each at
 * least 1, capped by the sticker's runtimeFlag.
 */
package app.garmedor.model.builder

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import app.font.cache.FontCache
import app.v1.sticker.ProjectConfig
import app.v1.sticker.StickerItem
import app.garmedor.model.WordModel
import com.tencent.bugly.crashreport.CrashReport

class GarmeDorItemFactory {
    companion object {
        val instance: GarmeDorItemFactory = GarmeDorItemFactory()
    }

    /**
     * Both configs must be non-null, or the !! checks below throw.
     */
    fun buildItem(textConfig: ProjectConfig?, pictureConfig: ProjectConfig?): WordModel {
        val path: String?
        val key : String?
        val width: Int
        val height: Int
        val boxWidth: Int
        val boxHeight: Int
        val sticker: StickerItem
        val typeface: Typeface?
        val paint: Paint
        val linePaint: Paint
        val lineHeight: Int
        // A picture without keyframes gets an empty path; otherwise the project file's absolute
        // path is used.
        if (pictureConfig!!.keyFrames == null) {
            path = ""
        } else {
            path = pictureConfig.projectFile.absolutePath
        }
        key = textConfig!!.name
        val text = textConfig.sticker.text
        width = pictureConfig.width
        height = pictureConfig.height
        boxWidth = textConfig.sticker.width
        boxHeight = textConfig.sticker.height
        sticker = textConfig.sticker
        val textFontUrl = sticker.textFontUrl
        val fontSize = sticker.fontSize
        typeface = if (textFontUrl != null && textFontUrl.isNotEmpty()) {
            val fontPath = FontCache.getCachedPath(textFontUrl)
            try {
                Typeface.createFromFile(fontPath)
            } catch (e: RuntimeException) {
                e.printStackTrace()
                try {
                    CrashReport.postCatchedException(e)
                } catch (reportError: Throwable) {
                    reportError.printStackTrace()
                }
                null
            }
        } else {
            null
        }
        paint = Paint()
        paint.textSize = fontSize.toFloat()
        if (typeface != null) {
            paint.typeface = typeface
        }
        // The width of one full-width CJK glyph is taken as the width of every character.
        val measureText = paint.measureText("我") / 1
        linePaint = Paint()
        linePaint.textSize = fontSize.toFloat()
        if (typeface != null) {
            linePaint.typeface = typeface
        }
        // On API 21 and up, the line height is the rounded distance from the font's top to its
        // bottom; older versions use fontSpacing truncated to an int.
        if (Build.VERSION.SDK_INT >= 21) {
            val fontMetrics = linePaint.fontMetrics
            val lineSpan = fontMetrics.bottom - fontMetrics.top
            if (lineSpan.isNaN()) {
                throw java.lang.IllegalArgumentException("Cannot round NaN value.")
            }
            lineHeight = Math.round(lineSpan)
        } else {
            lineHeight = linePaint.fontSpacing.toInt()
        }
        // Example: a box of 300x100 with glyph width 40 and line height 45 gives 7 characters per
        // line (7.5 truncated) and 2 lines, so 14 characters.
        var charsPerLine = (boxWidth / measureText).toInt()
        if (charsPerLine == 0) {
            charsPerLine = 1
        }
        var linesPerBox = boxHeight / lineHeight
        if (linesPerBox == 0) {
            linesPerBox = 1
        }
        // The estimate is capped by runtimeFlag, so with runtimeFlag 10 the example above yields
        // 10; the result is passed as the model's last argument.
        return WordModel(path, key, text, width, height, 0, false, (charsPerLine * linesPerBox).coerceAtMost(sticker.runtimeFlag))
    }
}
