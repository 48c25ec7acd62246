/*
 * Receiver of one call outcome: category, URL, result code, bytes and elapsed time.
 */
package app.network.event

interface NetworkEventSink {
    fun onNetworkEvent(category: String, url: String, code: Int, bytes: Long, netCost: Long)
}
