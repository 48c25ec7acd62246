/*
 * Told how an upload ended: success, or a failure with a code and message.
 */
package app.tracer.task;

public interface UploadResultListener {
    void onSuccess();

    void onFailure(int code, String message);
}
