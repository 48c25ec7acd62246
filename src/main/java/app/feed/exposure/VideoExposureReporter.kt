/*
 * Reports an exposed video as a Show/RealShow analytics event, with its ids packed into one JSON
 * string.
 */
package app.feed.exposure

import app.log.Analytics
import app.model.VideoModel
import org.json.JSONObject

class VideoExposureReporter(val type: Int) : ExposureCallback<Trackable> {
    override fun onItemExposed(item: Trackable, position: Int, time: Int) {
        val attr = mutableMapOf<String, Any>()
        item as VideoModel
        attr["position"] = position
        attr["time"] = time
        attr["id"] = item.getTrackingId()
        attr["type"] = type
        // org.json drops a key whose value is null, so authorId is absent when the video has no
        // user.
        attr["videoPackage"] = JSONObject().apply {
            put("feedId", item.feedId)
            put("videoId", item.videoId)
            put("templateId", item.templateId)
            put("authorId", item.user?.userId)
        }.toString()
        Analytics.reporter.logEvent("Show", "RealShow", attr)
    }
}
