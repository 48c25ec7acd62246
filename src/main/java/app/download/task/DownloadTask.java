/*
 * Wraps one FileDownloader task with its options and a listener list, and drives the download
 * notifications through DownloadEventDispatcher. The constructor creates the library task and
 * fixes its url and path once; applyOptions sets retries, Wi-Fi and re-download and runs again on
 * update. Calls to start, pause, resume and cancel go to the library task, whose callbacks come
 * back through TaskListener to every registered listener and to the notification dispatcher. The
 * canceled flag, shared between cancel and the paused callback, is what turns a library pause into
 * a cancel.
 */
package app.download.task;

import app.push.core.PushUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One download run by the FileDownloader library. Its events reach the listeners as follows:
 * pending as onProgress(total, soFar), a progress step as onBlockCompleted(soFar, total),
 * blockComplete as onBlockProgress, a retry as onBlockError(retryingTimes, soFar); the others by
 * their own names. A paused download that was cancelled reports onCanceled instead of onPaused.
 */
public class DownloadTask {

    public Builder builder;
    public final TaskConfig config;
    public final BaseDownloadTask baseTask;
    /**
     * Copy-on-write, so a listener added from another thread or from inside a callback does not
     * disturb a loop in progress; each loop sees the list as it was when it began.
     */
    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set by cancel and cleared by start and resume; paused reads it to tell a cancel from a plain
     * pause.
     */
    public boolean canceled;

    public DownloadTask(Builder builder, TaskConfig config) {
        this.builder = builder;
        this.config = config;
        baseTask = FileDownloader.getImpl().create(builder.url);
        // The folder is the builder's savePath, else the storage folder PushUtils holds, else
        // null.
        String dir = builder.savePath != null ? builder.savePath
                : PushUtils.storageDir != null ? PushUtils.storageDir.getAbsolutePath() : null;
        // With a name the target is a file in the folder, e.g. folder D and name a.apk give
        // D/a.apk; without one the folder is passed as a directory and the library picks the name.
        if (builder.fileName != null) {
            baseTask.setPath(new File(dir, builder.fileName).getAbsolutePath(), false);
        } else {
            baseTask.setPath(dir, true);
        }
        baseTask.setListener(new TaskListener());
        applyOptions();
    }

    public void applyOptions() {
        baseTask.setAutoRetryTimes(builder.retryTimes);
        // Network policy 3 asks for Wi-Fi; without breakpoints every start downloads from byte 0.
        baseTask.setWifiRequired(builder.networkPolicy == 3);
        baseTask.setForceReDownload(!builder.breakpointEnabled);
    }

    public int getId() {
        return baseTask.getId();
    }

    public String getKey() {
        return builder.url;
    }

    public String getFileName() {
        // The builder's name wins; otherwise the name the library task holds.
        return builder.fileName != null ? builder.fileName : baseTask.getFilename();
    }

    public String getFilePath() {
        return baseTask.getTargetFilePath();
    }

    public long getSoFarBytes() {
        // The large-file getters return long, unlike the int counts the callbacks get, so sizes
        // past about 2 GB are not cut off here.
        return baseTask.getLargeFileSoFarBytes();
    }

    public long getTotalBytes() {
        return baseTask.getLargeFileTotalBytes();
    }

    public boolean isSingleConnection() {
        return config.connectionCount == 1;
    }

    public boolean isNotificationHidden() {
        // Both this and shouldNotify read builder.enabled; completed uses this one to skip
        // notifyComplete when it is false.
        return !builder.enabled;
    }

    public boolean shouldNotify() {
        return builder.enabled;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /**
     * Only the options are applied again: url and path were fixed on baseTask in the constructor,
     * so a new url in the builder changes getKey but not what is downloaded.
     */
    public void update(Builder builder) {
        this.builder = builder;
        applyOptions();
    }

    public void start() {
        // Clears a cancel left from earlier, so a later pause is reported as onPaused.
        canceled = false;
        baseTask.start();
    }

    public void pause() {
        baseTask.pause();
    }

    /**
     * A paused or finished task starts again; a running one is left alone.
     */
    public void resume() {
        if (baseTask.isRunning()) return;
        canceled = false;
        // FileDownloader will not start a task object that has already run, so reuse resets it
        // first.
        baseTask.reuse();
        baseTask.start();
    }

    public void cancel() {
        canceled = true;
        // When pause returns true the library later calls paused, which sees canceled and reports
        // onCanceled; when it returns false no such callback is relied on, so listeners hear
        // onCanceled here.
        if (!baseTask.pause()) {
            for (DownloadListener listener : listeners) listener.onCanceled(this);
        }
        DownloadEventDispatcher.InstanceHolder.INSTANCE.cancelNotification(getId());
    }

    public class TaskListener extends FileDownloadListener {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            for (DownloadListener listener : listeners) listener.onProgress(DownloadTask.this, totalBytes, soFarBytes);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            for (DownloadListener listener : listeners) listener.onStarted(DownloadTask.this);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            for (DownloadListener listener : listeners) listener.onConnected(DownloadTask.this, etag, isContinue, totalBytes, soFarBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            for (DownloadListener listener : listeners) listener.onBlockCompleted(DownloadTask.this, soFarBytes, totalBytes);
            // The second argument is true when the total is 0 or less, that is, not known.
            DownloadEventDispatcher.InstanceHolder.INSTANCE.notifyProgress(DownloadTask.this, totalBytes <= 0);
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            // These are the library's int byte counts, not the long ones getSoFarBytes uses.
            for (DownloadListener listener : listeners) listener.onBlockProgress(DownloadTask.this, task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes());
        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
            for (DownloadListener listener : listeners) listener.onBlockError(DownloadTask.this, retryingTimes, soFarBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            for (DownloadListener listener : listeners) listener.onCompleted(DownloadTask.this);
            // A completion notification is posted only when the builder enabled notifications.
            if (!isNotificationHidden()) DownloadEventDispatcher.InstanceHolder.INSTANCE.notifyComplete(DownloadTask.this);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (canceled) {
                for (DownloadListener listener : listeners) listener.onCanceled(DownloadTask.this);
                DownloadEventDispatcher.InstanceHolder.INSTANCE.cancelNotification(getId());
            } else {
                for (DownloadListener listener : listeners) listener.onPaused(DownloadTask.this);
                DownloadEventDispatcher.InstanceHolder.INSTANCE.notifyProgress(DownloadTask.this, totalBytes <= 0);
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            for (DownloadListener listener : listeners) listener.onError(DownloadTask.this, e);
            // An error removes the task's notification instead of updating it.
            DownloadEventDispatcher.InstanceHolder.INSTANCE.dismiss(DownloadTask.this);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            for (DownloadListener listener : listeners) listener.onWarn(DownloadTask.this);
        }
    }

    /**
     * What to download and how: url, target folder and name (the folder defaults to the download
     * folder DownloadManager.init was given, the name to the one the server gives), network policy
     * (3 = Wi-Fi only), resume from a breakpoint, automatic retries, and whether a notification
     * shows the download.
     */
    public static class Builder {
        public String url;
        public String fileName;
        public String savePath;
        public int networkPolicy;
        public boolean breakpointEnabled = true;
        public boolean enabled;
        public int retryTimes;
        public boolean extended;

        public Builder(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
