/*
 * Cancellation contract for download notifications: by id, or all at once.
 */
package app.download.task;

public interface DownloadNotifier {

    void cancelAll();
    void cancel(int notificationId);
}
