/*
 * Abstract callbacks for a download task's lifecycle: start, connection, overall and per-block
 * progress, block errors, pause, completion, warnings, cancellation and removal.
 * DownloadManager.addListeners calls onPending just before attaching each listener to its task.
 */
package app.download.task;

public abstract class DownloadListener {

    /**
     * Final and empty, so subclasses cannot react to the pending event.
     */
    public final void onPending(int taskId) { }
    public abstract void onStarted(DownloadTask task);
    public abstract void onConnected(DownloadTask task, String uuid, boolean singleBlock, int total, int soFar);
    public abstract void onProgress(DownloadTask task, int total, int soFar);
    public abstract void onBlockProgress(DownloadTask task, int blockIndex, int soFar);
    public abstract void onBlockError(DownloadTask task, int blockIndex, int blockTotal);
    public abstract void onBlockCompleted(DownloadTask task, int blockIndex, int blockTotal);
    public abstract void onError(DownloadTask task, Throwable aThrowable);
    public abstract void onPaused(DownloadTask task);
    public abstract void onCompleted(DownloadTask task);
    public abstract void onWarn(DownloadTask task);
    public abstract void onCanceled(DownloadTask task);
    public abstract void onRemoved(DownloadTask task);
}
