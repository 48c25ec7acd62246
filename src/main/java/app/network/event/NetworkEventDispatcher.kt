package app.network.event

object NetworkEventDispatcher : NetworkEventSink {
    /**
     * While this is null, every event is dropped.
     */
    private var sink: NetworkEventSink? = null

    fun setSink(newSink: NetworkEventSink?) {
        sink = newSink
    }

    override fun onNetworkEvent(category: String, url: String, code: Int, bytes: Long, netCost: Long) {
        // Completed calls (code 1) are only forwarded for about 0.1% of events
        if (code == 1 && Math.random() > 0.001) {
            return
        }
        // Codes other than 1 are always forwarded whenever a sink is set.
        sink?.onNetworkEvent(category, url, code, bytes, netCost)
    }
}
