/*
 * Builds and posts the download notifications from shared static parts. Callers send a Message to
 * handler from any thread and the notification is posted on the main thread; builders come from
 * createBuilder, which sets up the channel on first use, cancel taps go out as a broadcast to
 * DownloadReceiver, and a finished file is handed out by uri. Every helper reads the app context
 * from PushUtils, so it must be set before any of them runs.
 */
package app.download.task;

import app.cache.FileSizeFormatter;
import app.push.core.PushUtils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.model.FileDownloadStatus;

import com.velbeno.download.DownloadReceiver;

import java.io.File;

/**
 * Helpers of the download notifications. Messages to handler carry the task id as what and the
 * built Notification as obj; the newest one for an id is posted under that id.
 */
public final class NotificationHelper {

    public static final String CHANNEL_ID = "download";

    /**
     * Bound to the main looper, so posting happens on the main thread whichever thread sent the
     * message; a missing manager or an obj that is not a Notification is ignored.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            NotificationManager manager = (NotificationManager) PushUtils.appContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && msg.obj instanceof Notification) {
                manager.notify(msg.what, (Notification) msg.obj);
            }
        }
    };

    public static boolean isPaused(DownloadTask task) {
        // Asks the library task's own status, so it is true only while FileDownloader holds the
        // task as paused.
        return task.baseTask.getStatus() == FileDownloadStatus.paused;
    }

    public static String formatSize(long size) {
        return FileSizeFormatter.SizeFormatter.formatBytes(size);
    }

    public static boolean isApk(String fileName) {
        // Case-insensitive and false for null: "A.APK" counts, "a.apk.tmp" does not.
        return fileName != null && fileName.toLowerCase().endsWith(".apk");
    }

    public static PendingIntent buildCancelIntent(DownloadTask task) {
        Intent intent = DownloadReceiver.buildActionIntent(PushUtils.appContext, task.getId(), "download.intent.action.DOWNLOAD_CANCEL");
        // The task id is the request code, so each task keeps its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of one that exists for that id.
        return PendingIntent.getBroadcast(PushUtils.appContext, task.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The small icon is the id the notifier was made with.
     */
    public static NotificationCompat.Builder createBuilder(RemoteViews remoteViews, int smallIcon) {
        Context context = PushUtils.appContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Android O and later need a channel; it is created only once, at low importance.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
            }
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContent(remoteViews);
    }

    /**
     * From Android N on, files go out through the app's FileProvider.
     */
    public static Uri getUriForFile(File file) {
        Context context = PushUtils.appContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider the app declares, or getUriForFile throws;
            // before N a plain file uri is returned.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".share.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
