/*
 * Builds an OkDownload task from the request's url, folder and file name and queues it with a
 * listener that reacts only to the task's end. The shared INSTANCE keeps no state of its own.
 */
package app.net.progress;

import app.download2.DownloadListenerAdapter;
import app.net.error.NetError;
import app.net.request.DownloadTask;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

/**
 * Runs queued downloads on OkDownload; a download that ends other than completed is reported to
 * the task's fetchRequest as a NetError.
 */
public class Downloader {

    public static final Downloader INSTANCE = new Downloader();

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public void enqueue(final DownloadTask task) {
        DownloadTask.DownloadRequest request = task.request;
        // The priority goes over as its enum ordinal, so MEDIUM, the only value, becomes 0.
        new com.liulishuo.okdownload.DownloadTask.Builder(request.url, request.rootPath, request.fileName)
                .setPriority(request.priority.ordinal())
                .build()
                .enqueue(new DownloadListenerAdapter() {
                    @Override
                    public void taskEnd(@NonNull com.liulishuo.okdownload.DownloadTask okTask, @NonNull EndCause cause,
                            Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                        // fetchRequest is read when the download ends, not when it is queued, so
                        // it may be set after enqueue. With no callback set, a failure goes
                        // unreported.
                        if (cause != EndCause.COMPLETED && task.fetchRequest != null) {
                            // Without an exception, the end cause's name becomes the message, and
                            // the NetError then has a null cause.
                            String message = realCause != null ? realCause.getMessage() : cause.name();
                            task.fetchRequest.onFailure(new NetError(message, realCause));
                        }
                    }
                });
    }
}
