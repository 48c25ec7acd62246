package app.tracer.upload;

import android.os.Handler;
import android.os.Looper;

import app.common.AppUtils;
import app.tracer.task.LogTask;
import app.tracer.task.UploadProgressListener;
import app.tracer.task.UploadResultListener;
import app.uploader.ConfigHandler;

/**
 * The callback of a zipped log folder's upload. With retry set, a failed upload is sent again
 * after the config's retry delay (seconds), up to its retry count; the last failure reaches the
 * failure listener.
 */
public class ZipUploadCallback extends FileUploadCallback {

    public final boolean retry;
    private int attempts;

    public ZipUploadCallback(UploadResultListener resultListener, boolean retry, String path, LogTask task,
            String extension, String mimeType, UploadProgressListener progressListener) {
        super(resultListener, path, progressListener, task, extension, mimeType, resultListener);
        this.retry = retry;
    }

    @Override
    public void onFailure(int code, String message) {
        if (retry && attempts < ConfigHandler.config.retryCount) {
            attempts++;
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> new Thread(() -> AppUtils.uploadFileToServer(task, path, extension, this)).start(),
                    ConfigHandler.config.retryDelay * 1000L);
            return;
        }
        super.onFailure(code, message);
    }
}
