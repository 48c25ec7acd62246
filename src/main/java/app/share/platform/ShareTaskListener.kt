/*
 * Download listener base that ignores start, connect, block, progress, warn, remove and cancel
 * events. A subclass handles only what it overrides, as ShareFileListener does with pause, error
 * and completion. A cancelled task therefore reaches a subclass only if that subclass overrides
 * onCanceled.
 */
package app.share.platform

import app.download.task.DownloadListener
import app.download.task.DownloadTask

abstract class ShareTaskListener : DownloadListener() {
    override fun onStarted(task: DownloadTask?) {}

    override fun onConnected(
        task: DownloadTask?,
        responseEtag: String?,
        isResume: Boolean,
        blockCount: Int,
        fileLength: Int
    ) {
    }

    override fun onBlockProgress(task: DownloadTask?, blockId: Int, progress: Int) {}

    override fun onBlockCompleted(task: DownloadTask?, blockId: Int, errorCode: Int) {}

    override fun onWarn(task: DownloadTask?) {}

    override fun onBlockError(task: DownloadTask?, blockId: Int, progress: Int) {}

    override fun onProgress(task: DownloadTask?, current: Int, total: Int) {}

    override fun onRemoved(task: DownloadTask?) {}

    override fun onCanceled(task: DownloadTask?) {}
}
