/*
 * Receives one exposure per item, with its position and load time.
 */
package app.feed.exposure

interface ExposureCallback<ITEM : Trackable> {
    fun onItemExposed(item: ITEM, position: Int, time: Int)
}
