package app.download2

import a.r.b.e.e.a_2
import app.network.event.NetworkEventDispatcher

abstract class DownloadStatsListener(private val taskKey: String) : DownloadListenerAdapter() {

    private var lastUpdateTime = 0L
    /**
     * -1 marks that no progress has been seen yet.
     */
    private var initialOffset = -1L
    private var startOffset = 0L

    override fun onConnected(task: a.r.b.b, blockIndex: Int, blockOffset: Long, requestOffset: Long) {
        super.onConnected(task, blockIndex, blockOffset, requestOffset)
        // Reset on every connection, so the reported duration counts from the latest connect.
        lastUpdateTime = System.currentTimeMillis()
    }

    override fun onProgress(task: a.r.b.b, currentOffset: Long, totalLength: Long) {
        super.onProgress(task, currentOffset, totalLength)
        // Only the first progress callback records the starting offset.
        if (initialOffset < 0L) {
            startOffset = currentOffset
            initialOffset = startOffset
        }
    }

    override fun onTaskEnd(task: a.r.b.b, cause: a_2, realCause: Exception?, model: a.r.b.e.l.b.a_2.b) {
        super.onTaskEnd(task, cause, realCause, model)
        val offset = startOffset - initialOffset
        // The status codes are 1 for completed, 2 for canceled, 3 for error, and 0 for any other
        // cause.
        val status = when (cause) {
            a_2.CANCELED -> 2
            a_2.ERROR -> 3
            a_2.COMPLETED -> 1
            else -> 0
        }
        NetworkEventDispatcher.reportDownload(
            taskKey,
            task.c_3,
            status,
            offset,
            System.currentTimeMillis() - lastUpdateTime
        )
    }
}
