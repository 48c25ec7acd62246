/*
 * Measures one download run and reports it to NetworkEventDispatcher under the given key when the
 * task ends. connected stamps the start time, and progress records the first and latest offsets.
 * taskEnd then sends the URL, a status code, the bytes moved since the first progress callback and
 * the elapsed milliseconds.
 */
package app.download2

import app.network.event.NetworkEventDispatcher
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

abstract class DownloadStatsListener(private val taskKey: String) : DownloadListenerAdapter() {

    private var lastUpdateTime = 0L
    /**
     * -1 marks that no progress callback has arrived yet.
     */
    private var initialOffset = -1L
    private var startOffset = 0L

    override fun connected(task: DownloadTask, blockIndex: Int, blockOffset: Long, requestOffset: Long) {
        super.connected(task, blockIndex, blockOffset, requestOffset)
        // Each connected call resets the timestamp, so elapsed time counts from the latest
        // connection.
        lastUpdateTime = System.currentTimeMillis()
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        super.progress(task, currentOffset, totalLength)
        if (initialOffset < 0L) {
            initialOffset = currentOffset
        }
        startOffset = currentOffset
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
        super.taskEnd(task, cause, realCause, model)
        // For example, a first offset of 4096 and a last of 10240 give 6144 bytes.
        val offset = startOffset - initialOffset
        // Completed maps to 1, canceled to 2, error to 3 and any other cause to 0.
        val status = when (cause) {
            EndCause.CANCELED -> 2
            EndCause.ERROR -> 3
            EndCause.COMPLETED -> 1
            else -> 0
        }
        NetworkEventDispatcher.onNetworkEvent(
            taskKey,
            task.url,
            status,
            offset,
            System.currentTimeMillis() - lastUpdateTime
        )
    }
}
