package app.feed.exposure

/**
 * getTrackingId() keys exposure records, so items with equal ids share one record and log once.
 */
interface Trackable {
    fun getTrackingId(): String
}
