package app.tracer.task;

/**
 * Progress and outcome of one file upload request.
 */
public interface UploadCallback {

    void onProgress(long uploaded, long total);

    void onSuccess();

    void onFailure(int code, String message);
}
