/*
 * Callback contract for download lifecycle events, with progress given as an int.
 */
package app.update.model;

public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onError(Throwable throwable);

    void onCancel();

    void onComplete();

}
