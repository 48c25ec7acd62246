/*
 * Builds the parameter map for a profile-entry click and sends it as a "Click"/"ProfileEnter"
 * event through the analytics reporter. Keys are added only when their input is present, so the
 * set of keys in the event varies from call to call.
 */
package profile.logging

import androidx.collection.ArrayMap
import app.log.Analytics
import app.log.PageSource
import app.model.VideoModel
import org.json.JSONObject
import java.util.Locale

object ProfileEnterLogger {

    fun logEnter(source: PageSource?, fromHomePage: Boolean, videoModel: VideoModel?) {
        val params = ArrayMap<String, Any?>()
        // entryPageSource is left out entirely when source is null; otherwise it is the enum name
        // lowercased with the root locale.
        source?.let {
            params["entryPageSource"] = it.name.lowercase(Locale.ROOT)
        }
        // Both keys come from the same flag: true gives "Home" with Type 1, and false gives
        // "Feature" with Type 0.
        params["ProfileEnterFrom"] = if (fromHomePage) "Home" else "Feature"
        params["Type"] = if (fromHomePage) 1 else 0
        // The video fields are serialized into one JSON string under videoPackage; with no model,
        // that key is absent from the event.
        videoModel?.let {
            val videoPackage = JSONObject().apply {
                put("feedId", videoModel.feedId)
                put("videoId", videoModel.videoId)
                put("templateId", videoModel.templateId)
                put("authorId", videoModel.user?.userId)
            }
            params["videoPackage"] = videoPackage.toString()
        }
        Analytics.reporter.logEvent("Click", "ProfileEnter", params)
    }
}
