/*
 * Builds custom-layout notifications for a download task and hands them to NotificationHelper's
 * handler instead of posting them directly. The progress view shows the file name, a size readout,
 * a percent bar and a pause or resume control whose broadcast toggles the task; the completed view
 * opens the finished file with a matching app after granting it access to the file URI. Every send
 * first removes queued handler messages keyed by the task id, so an unhandled older notification
 * for that task is replaced by the new one. Cancellation goes through NotificationUtils to the
 * system NotificationManager.
 */
package app.download.task;

import app.download.ui.res.Colors;
import app.res3.Drawable2;
import app.res3.Id;
import app.download.ui.res.Layout;
import app.res3.Strings;
import app.util2.FileTypeUtils;
import app.push.core.PushUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.velbeno.download.DownloadReceiver;

import java.io.File;
import java.util.List;

public class DownloadNotifierImpl implements DownloadNotifier {
    /**
     * Passed to NotificationHelper.createBuilder for every notification this instance builds;
     * cancel uses its own id argument instead.
     */
    public int notificationId;

    public DownloadNotifierImpl(int notificationId) {
        this.notificationId = notificationId;
    }

    public void showProgressNotification(DownloadTask task, boolean needIndefiniteProgress){
        Context context = PushUtils.appContext;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                Layout.download_notification_progress);
        // While paused the control reads resume and fires DOWNLOAD_RESUME; otherwise it reads
        // pause and fires DOWNLOAD_PAUSE, so icon, text, color, background and action always
        // follow the same pause check.
        remoteViews.setImageViewResource(Id.download_icon,
                NotificationHelper.isPaused(task) ? Drawable2.icon_download_notify_pause:Drawable2.icon_download_notify_resume);
        remoteViews.setTextViewText(Id.download_status,
                NotificationHelper.isPaused(task) ? context.getString(Strings.download_pause) : context.getString(Strings.downloading));
        remoteViews.setTextViewText(Id.download_name, task.getFileName());
        remoteViews.setTextViewText(Id.download_percent, NotificationHelper.formatSize(task.getSoFarBytes()) + "/" + NotificationHelper.formatSize(task.getTotalBytes()));
        remoteViews.setTextViewText(Id.download_control_text,
                NotificationHelper.isPaused(task) ? context.getString(Strings.download_resume) : context.getString(Strings.download_pause));
        remoteViews.setTextColor(Id.download_control_text,
                NotificationHelper.isPaused(task) ? context.getResources().getColor( Colors.download_notify_text_color_pause) :
                        context.getResources().getColor( Colors.download_notify_text_color_resume));
        remoteViews.setImageViewResource(Id.download_control_background,
                NotificationHelper.isPaused(task) ? Drawable2.download_notify_bkg_resume : Drawable2.download_notify_bkg_pause);
        // Percent in float: 30 MB of 120 MB gives 25. A total of 0 gives NaN, cast to 0, or
        // infinity, cast to Integer.MAX_VALUE, when some bytes arrived.
        remoteViews.setProgressBar(Id.download_progress, 100, (int) (task.getSoFarBytes() * 100.0f / task.getTotalBytes()), false);

        int notiControlId = Id.download_control;
        if(NotificationHelper.isPaused(task)){
            Intent intent = DownloadReceiver.buildActionIntent(PushUtils.appContext, task.getId(), "download.intent.action.DOWNLOAD_RESUME");
            // The task id as request code keeps each task's pending intents apart, and
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
            remoteViews.setOnClickPendingIntent(notiControlId, PendingIntent.getBroadcast(PushUtils.appContext, task.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } else{
            Intent intent = DownloadReceiver.buildActionIntent(PushUtils.appContext, task.getId(), "download.intent.action.DOWNLOAD_PAUSE");
            remoteViews.setOnClickPendingIntent(notiControlId, PendingIntent.getBroadcast(PushUtils.appContext, task.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        int notiCancelId = Id.download_cancel;
        PendingIntent cancelIntent = NotificationHelper.buildCancelIntent(task);
        remoteViews.setOnClickPendingIntent(notiCancelId, cancelIntent);

        NotificationCompat.Builder builder = NotificationHelper.createBuilder(remoteViews, notificationId);
        // Ongoing, so the user cannot swipe it away while the download runs.
        builder.setOngoing(true);
        int notifyFlag = task.shouldNotify() ? 1 : 0;

        // The message what is the task id, arg1 is 1 when indefinite progress is requested, arg2
        // comes from shouldNotify, and obj is the built notification.
        NotificationHelper.handler.removeMessages(task.getId());
        NotificationHelper.handler.obtainMessage(task.getId(), needIndefiniteProgress ? 1 : 0, notifyFlag, builder.build()).sendToTarget();
    }

    public void showCompleteNotification(DownloadTask task){
        Context context = PushUtils.appContext;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), Layout.download_notification_completed);
        remoteViews.setTextViewText(Id.download_name, task.getFileName());
        // APK files report the bytes received, other files the total size.
        remoteViews.setTextViewText(Id.download_detail, NotificationHelper.isApk(task.getFileName()) ?
                context.getString(Strings.download_apk_success_prompt, NotificationHelper.formatSize(task.getSoFarBytes())) :
                context.getString(Strings.download_file_success_prompt, NotificationHelper.formatSize(task.getTotalBytes())));
        PendingIntent cancelIntent = NotificationHelper.buildCancelIntent(task);
        remoteViews.setOnClickPendingIntent(Id.download_cancel ,cancelIntent);

        NotificationCompat.Builder builder = NotificationHelper.createBuilder(remoteViews, notificationId);
        // Auto-cancel removes the notification once the user taps it to open the file.
        builder.setAutoCancel(true);
        PendingIntent contentIntent = null;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Context appContext = PushUtils.appContext;
        Uri uri = NotificationHelper.getUriForFile(new File(task.baseTask.getTargetFilePath()));
        intent.setDataAndType(uri, FileTypeUtils.getMimeType(task.baseTask.getFilename()));
        // Every package with an activity matching the view intent gets read and write access to
        // the file URI.
        List<ResolveInfo> resInfoList = appContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            appContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // Request code is the task id, so each task's open-file intent stays separate.
        contentIntent = PendingIntent.getActivity(appContext, task.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        NotificationHelper.handler.removeMessages(task.getId());
        // Completion always sends 1 for both arg1 and arg2.
        NotificationHelper.handler.obtainMessage(task.getId(), 1, 1, builder.build()).sendToTarget();
    }

    @Override
    public void cancelAll() {
        NotificationUtils.attach(this);
    }

    @Override
    public void cancel(int notificationId) {
        // Uses the given id, not the notificationId field.
        NotificationUtils.cancelById(this, notificationId);
    }
}
