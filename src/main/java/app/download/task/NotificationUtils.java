/*
 * Cancels download notifications through the system NotificationManager, reached through the app
 * context stored in PushUtils.
 */
package app.download.task;

import app.push.core.PushUtils;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationUtils {

    public static void attach(DownloadNotifier notifier) {

    }

    /**
     * The notifier argument is not read; PushUtils.appContext must be set, as DownloadManager.init
     * does, and a null manager skips the cancel.
     */
    public static void cancelById(DownloadNotifier notifier, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) PushUtils.appContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }
}
