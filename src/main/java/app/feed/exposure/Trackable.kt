package app.feed.exposure

/**
 * id() keys exposure records, so items with equal ids share one record and log once.
 */
interface Trackable {
    fun id(): String
}
