/*
 * Turns each exposure of a grid item into a "Show"/"RealShow" analytics event. The event carries
 * its position, duration, report type and a JSON string with the video's local and template ids.
 */
package app.profile.home.report

import app.feed.exposure.ExposureCallback
import app.feed.exposure.Trackable
import app.log.Analytics
import app.model.VideoModel
import org.json.JSONObject

class VideoShowReporter(private val reportType: Int) : ExposureCallback<Trackable> {
    override fun onItemExposed(data: Trackable, position: Int, duration: Int) {
        // Items must be VideoModel; any other Trackable fails this cast.
        val item = data as VideoModel
        // LinkedHashMap keeps the fields in insertion order.
        val map = LinkedHashMap<String, Any>().apply {
            put("position", position)
            put("time", duration)
            put("type", reportType)
            val jsonObject = JSONObject()
            jsonObject.put("localId", item.videoId)
            jsonObject.put("templateId", item.templateId)
            // The ids go in as one JSON string, not as separate map entries.
            put("videoPackage", jsonObject.toString())
        }
        Analytics.reporter.logEvent("Show", "RealShow", map)
    }

}
