/*
 * Starts a download through the shared DownloadManager and adapts its task events to the update
 * module's simpler DownloadListener. startDownload copies the caller's options into a
 * DownloadTask.Builder, then registers one adapter listener built by makeDownloaderListener. The
 * adapter forwards a subset of task events to the update listener and ignores the rest. Each
 * forwarding call is guarded, so a null listener is allowed.
 */
package app.update.download;

import app.download.task.DownloadManager;
import app.download.task.DownloadTask;
import app.download.task.DownloadListener;
import app.update.model.UpdateDownloader;

public class UpdateDownloaderImpl implements UpdateDownloader {
    /**
     * Returns the int produced by DownloadManager.createTask unchanged; the task is always created
     * enabled.
     */
    public int startDownload(String downloadUrl, String destDir, String fileName, boolean isWifiRequired, boolean isBreakPointDownload, app.update.model.DownloadListener listener) {
        DownloadTask.Builder builder = new DownloadTask.Builder(downloadUrl);
        builder.fileName = fileName;
        builder.savePath = destDir;
        if (isWifiRequired) {
            // Wi-Fi-only requests pass network policy 3 and all others pass 0; the value goes to
            // the downloader as is.
            builder.networkPolicy = 3;
        } else {
            builder.networkPolicy = 0;
        }
        builder.breakpointEnabled = isBreakPointDownload;
        builder.enabled = true;

        return DownloadManager
                .InstanceHolder.INSTANCE
                .createTask(
                        builder,
                        new DownloadListener[]{makeDownloaderListener(listener)});
    }

    private DownloadListener makeDownloaderListener(app.update.model.DownloadListener listener) {
        return new DownloadListener() {
            @Override
            public void onStarted(DownloadTask downloadTask) {

            }

            @Override
            public void onConnected(DownloadTask downloadTask, String uuid, boolean singleBlock, int total, int soFar) {

            }

            @Override
            public void onProgress(DownloadTask downloadTask, int total, int soFar) {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onPaused(DownloadTask downloadTask) {
                if (listener != null) listener.onCancel();
            }

            @Override
            public void onBlockProgress(DownloadTask downloadTask, int blockIndex, int soFar) {

            }

            @Override
            public void onBlockCompleted(DownloadTask downloadTask, int index, int max) {
                // The percentage is completed blocks over total blocks, truncated: block 3 of 4
                // gives 75, and block 1 of 3 gives 33. With max 0 the double division yields NaN
                // or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                if (listener != null) listener.onProgress((int)(((double)index/(double) max) * 100));
            }

            @Override
            public void onWarn(DownloadTask downloadTask) {

            }

            @Override
            public void onError(DownloadTask downloadTask, Throwable t) {
                if (listener != null) listener.onError(t);
            }

            @Override
            public void onBlockError(DownloadTask downloadTask, int blockIndex, int blockTotal) {

            }

            @Override
            public void onCanceled(DownloadTask downloadTask) {

            }

            @Override
            public void onRemoved(DownloadTask downloadTask) {

            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                if (listener != null) listener.onComplete();
            }
        };
    }
}
