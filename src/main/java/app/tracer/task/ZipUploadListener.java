package app.tracer.task;

import app.common.AppUtils;
import app.uploader.UploadListener;

import java.io.File;

/**
 * Ends the upload of a zipped log folder: the zip is deleted, the next upload may start, the
 * server hears the end of the task and the caller's listener the outcome.
 */
public class ZipUploadListener implements UploadProgressListener, UploadResultListener {

    public final UploadListener listener;
    public final File zipFile;
    public final LogTask task;

    public ZipUploadListener(UploadListener listener, File zipFile, LogTask task) {
        this.listener = listener;
        this.zipFile = zipFile;
        this.task = task;
    }

    @Override
    public void onProgress(long uploaded, long total) {
        if (listener != null) {
            listener.onProgress(uploaded, total);
        }
    }

    @Override
    public void onSuccess() {
        finish(100, "");
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        finish(0, message);
        if (listener != null) {
            listener.onFailure(code, message);
        }
    }

    private void finish(int progress, String extra) {
        zipFile.delete();
        LogUploadState.INSTANCE.isUploading = false;
        AppUtils.notifyTaskEnd(task.taskId, task.did, progress, extra);
    }
}
