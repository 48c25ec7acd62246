/*
 * Splits one UploadCallback into three optional listeners, so a caller can send progress, success
 * and failure to different objects. A null listener drops that event. The path, task, extension
 * and MIME type are not read by the forwarding methods. They are kept as public fields so a
 * subclass such as ZipUploadCallback can send the same file again.
 */
package app.tracer.upload;

import app.tracer.task.LogTask;
import app.tracer.task.UploadCallback;
import app.tracer.task.UploadProgressListener;
import app.tracer.task.UploadResultListener;

/**
 * Hands a file upload's progress to the progress listener, its success to the result listener and
 * its failure to the failure listener.
 */
public class FileUploadCallback implements UploadCallback {

    public final UploadResultListener resultListener;
    public final String path;
    public final UploadProgressListener progressListener;
    public final LogTask task;
    public final String extension;
    public final String mimeType;
    /**
     * May be the same object as resultListener; ZipUploadCallback passes its result listener for
     * both.
     */
    public final UploadResultListener failureListener;

    public FileUploadCallback(UploadResultListener resultListener, String path, UploadProgressListener progressListener,
            LogTask task, String extension, String mimeType, UploadResultListener failureListener) {
        this.resultListener = resultListener;
        this.path = path;
        this.progressListener = progressListener;
        this.task = task;
        this.extension = extension;
        this.mimeType = mimeType;
        this.failureListener = failureListener;
    }

    @Override
    public void onProgress(long uploaded, long total) {
        if (progressListener != null) {
            progressListener.onProgress(uploaded, total);
        }
    }

    @Override
    public void onSuccess() {
        if (resultListener != null) {
            resultListener.onSuccess();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (failureListener != null) {
            failureListener.onFailure(code, message);
        }
    }
}
