/*
 * Routes download task events to the one notifier set by DownloadManager.init: progress and
 * completion go to the concrete DownloadNotifierImpl, while dismissal and hidden tasks cancel by
 * task id. All four methods synchronize on the shared instance and do nothing while no notifier is
 * set.
 */
package app.download.task;

public class DownloadEventDispatcher {

    /**
     * Stays null until DownloadManager.init assigns it.
     */
    public DownloadNotifier notifier;

    public static final class InstanceHolder { public static final DownloadEventDispatcher INSTANCE = new DownloadEventDispatcher(); }

    public synchronized void notifyProgress(DownloadTask task, boolean isInfiniteProcess) {
        // A hidden task never gets a progress notification; any existing one is cancelled instead.
        if (task.isNotificationHidden()) {
            cancelNotification(task.getId());
        } else if (notifier != null) {
            ((DownloadNotifierImpl) notifier).showProgressNotification(task, isInfiniteProcess);
        }
    }

    public synchronized void dismiss(DownloadTask task) {
        if (task.isNotificationHidden()) {
            cancelNotification(task.getId());
        } else if (notifier != null) {
            notifier.cancel(task.getId());
        }
    }

    public synchronized void notifyComplete(DownloadTask task) {
        if (notifier != null) {
            ((DownloadNotifierImpl) notifier).showCompleteNotification(task);
        }
    }

    public synchronized void cancelNotification(int taskId) {
        if (notifier != null) {
            notifier.cancel(taskId);
        }
    }
}
