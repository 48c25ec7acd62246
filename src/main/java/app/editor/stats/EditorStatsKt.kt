/*
 * Reports editor UI events to the shared analytics reporter. Each event is a category ("Click" or
 * "State") plus an event name, with an optional parameter map. The methods keep no state and are
 * static for Java callers. The export-related methods all build their maps the same way: they
 * start from the template id, then merge every entry of mvData.toMap(). Keys added after that
 * (size, upload, time, success, result) replace any same-named key from the model map. Methods
 * that report only an event pass null instead of an empty map.
 */
package app.editor.stats

import androidx.collection.ArrayMap
import app.export.ExportQuality
import app.log.Analytics
import app.model.MvTemplate
import app.mv.model.MvData
import com.braderia.gifshow.bean.Music

object EditorStats {

    /**
     * report ChangeMusic click event.
     */
    @JvmStatic
    fun reportChangeMusicClick() {
        Analytics.reporter.logEvent("Click", "ChangeMusic", null)
    }

    /**
     * report MusicClip click event.
     * @param music selected music.
     */
    @JvmStatic
    fun reportMusicClip(music: Music, categoryId: Long) {
        val params = ArrayMap<String, Any>()
        // A music id of -1 is left out of the params, so that music is reported only by name and
        // category.
        if (music.mId != -1L) {
            params["musicId"] = music.mId
        }
        params["musicName"] = music.mName
        params["categoryId"] = categoryId
        Analytics.reporter.logEvent("Click", "MusicClip", params)
    }

    /**
     * report ExportDialogOk click.
     */
    @JvmStatic
    fun reportExportDialogOk(material: MvTemplate, quality: String, addWatermark: Boolean, mvData: MvData) {
        // "size" carries the quality string exactly as given, and "upload" carries the watermark
        // flag.
        Analytics.reporter.logEvent("Click", "ExportDialogOk", mutableMapOf<String, Any?>("templateId" to material.templateId).apply {
            putAll(mvData.toMap())
            put("size", quality)
            put("upload", addWatermark)
        })
    }

    /**
     * report ClickExportBtn click.
     */
    @JvmStatic
    fun reportExportButtonClick(material: MvTemplate, mvData: MvData) {
        Analytics.reporter.logEvent("Click", "ClickExportBtn", mutableMapOf<String, Any?>("templateId" to material.templateId).apply {
            putAll(mvData.toMap())
        })
    }

    /**
     * report ExportVideoState.
     */
    @JvmStatic
    fun reportExportVideoState(material: MvTemplate, mvData: MvData, isSuccess: Boolean, costTime: Long, errorCode: String, quality: ExportQuality) {
        // This when has no else branch, so as an expression it must cover every ExportQuality
        // value. A new value will not compile until it is given a label here.
        val formatedQuality = when(quality){
            ExportQuality.HIGH_QUALITY -> "HighQuality"
            ExportQuality.LOW_QUALITY -> "LowQuality"
        }
        // This event is reported under "State" rather than "Click". errorCode goes in as "result"
        // whatever the value of isSuccess.
        Analytics.reporter.logEvent("State", "ExportVideoState", mutableMapOf<String, Any?>("templateId" to material.templateId).apply {
            putAll(mvData.toMap())
            put("time", costTime)
            put("success", isSuccess)
            put("result", errorCode)
            put("size", formatedQuality)
        })
    }

    /**
     * report click effect event.
     */
    @JvmStatic
    fun reportEffectClick() {
        Analytics.reporter.logEvent("Click", "Effect", null)
    }


    /**
     * report ExportVideo click.
     */
    @JvmStatic
    fun reportExportVideoClick(material: MvTemplate, mvData: MvData) {
        Analytics.reporter.logEvent("Click", "ExportVideo", mutableMapOf<String, Any?>("templateId" to material.templateId).apply {
            putAll(mvData.toMap())
        })
    }


    /**
     * report click music rechoose event.
     */
    @JvmStatic
    fun reportMusicRechooseClick() {
        Analytics.reporter.logEvent("Click", "MusicRechoose", null)
    }

    /**
     * report click restore music event.
     */
    @JvmStatic
    fun reportMusicRestoreClick() {
        Analytics.reporter.logEvent("Click", "MusicRestore", null)
    }

    /**
     * report click hide lyrics event.
     */
    @JvmStatic
    fun reportHideLyricsClick() {
        Analytics.reporter.logEvent("Click", "HideLyrics", null)
    }

    /**
     * report click show lyrics event.
     */
    @JvmStatic
    fun reportShowLyricsClick() {
        Analytics.reporter.logEvent("Click", "ShowLyrics", null)
    }
}
