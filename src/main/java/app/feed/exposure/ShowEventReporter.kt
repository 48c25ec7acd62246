/*
 * Reports an exposed template as a Show/RealShow analytics event, with its position, load time and
 * list context.
 */
package app.feed.exposure

import app.log.Analytics
import app.model.MvTemplate

class ShowEventReporter(val type: Int = 0,
                        val categoryId: Int = 0,
                        val tagId: String? = "",
                        val tagName: String? = "") : ExposureCallback<Trackable> {
    override fun onItemExposed(item: Trackable, position: Int, time: Int) {
        val attr = mutableMapOf<String, Any>()
        // Items must be MvTemplate; any other Trackable throws ClassCastException.
        item as MvTemplate
        attr["position"] = position
        attr["time"] = time
        attr["id"] = item.getTrackingId()
        item.expTag?.let { attr["expTag"] = it }
        // templateMode is sent as its enum ordinal.
        attr["templateMode"] = item.templateMode.ordinal
        attr["type"] = type
        attr["librarycategoryId"] = categoryId
        // Empty or null tag values are left out of the event.
        if (!tagId.isNullOrEmpty())
            attr["tagId"] = tagId
        if (!tagName.isNullOrEmpty())
            attr["tagName"] = tagName
        Analytics.reporter.logEvent("Show", "RealShow", attr)
    }
}
