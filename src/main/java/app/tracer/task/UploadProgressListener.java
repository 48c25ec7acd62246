/*
 * Told the bytes sent so far and the total of one upload.
 */
package app.tracer.task;

public interface UploadProgressListener {
    void onProgress(long uploaded, long total);
}
