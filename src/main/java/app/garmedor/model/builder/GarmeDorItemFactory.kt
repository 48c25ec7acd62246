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
     * The first config supplies the text sticker and key, the second the size and file path; both
     * must be non-null.
     */
    fun buildItem(projectConfig: ProjectConfig?, projectConfig2: ProjectConfig?): WordModel {
        val path: String?
        val str : String?
        val i: Int
        val i2: Int
        val i3: Int
        val i4: Int
        val sticker: StickerItem
        val typeface: Typeface?
        val paint: Paint
        val paint2: Paint
        val i7: Int
        // Without visible times the path stays empty.
        if (projectConfig2!!.keyFrames == null) {
            path = ""
        } else {
            path = projectConfig2.projectFile.absolutePath
        }
        str = projectConfig!!.name
        val text = projectConfig.sticker.text
        i = projectConfig2.width
        i2 = projectConfig2.height
        i3 = projectConfig.sticker.width
        i4 = projectConfig.sticker.height
        sticker = projectConfig.sticker
        val textFontUrl = sticker.textFontUrl
        val fontSize = sticker.fontSize
        // A font that cannot be loaded is reported and the default typeface is used instead.
        typeface = if (textFontUrl != null && textFontUrl.isNotEmpty()) {
            val path2 = FontCache.getCachedPath(textFontUrl)
            try {
                Typeface.createFromFile(path2)
            } catch (e: RuntimeException) {
                e.printStackTrace()
                try {
                    CrashReport.postCatchedException(e)
                } catch (th: Throwable) {
                    th.printStackTrace()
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
        // The width of one full-width glyph is taken as the width of every character.
        val measureText = paint.measureText("我") / 1
        paint2 = Paint()
        paint2.textSize = fontSize.toFloat()
        if (typeface != null) {
            paint2.typeface = typeface
        }
        // Line height is the rounded top-to-bottom metric span on API 21 and up, and font spacing
        // below that.
        if (Build.VERSION.SDK_INT >= 21) {
            val fontMetrics = paint2.fontMetrics
            val f2 = fontMetrics.bottom - fontMetrics.top
            if (f2.isNaN()) {
                throw java.lang.IllegalArgumentException("Cannot round NaN value.")
            }
            i7 = Math.round(f2)
        } else {
            i7 = paint2.fontSpacing.toInt()
        }
        // Characters per line and lines per box are each at least 1. Example: a 300x100 box, 30px
        // glyph and 40px line give 10 * 2 = 20 characters.
        var i8 = (i3 / measureText).toInt()
        if (i8 == 0) {
            i8 = 1
        }
        var i9 = i4 / i7
        if (i9 == 0) {
            i9 = 1
        }
        // The capacity is capped by runtimeFlag, which holds the text length when no flag was set.
        return WordModel(path, str, text, i, i2, 0, false, (i8 * i9).coerceAtMost(sticker.runtimeFlag))
    }
}
