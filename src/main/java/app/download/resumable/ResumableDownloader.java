/*
 * Wraps a single-file download run by the OkDownload library in an RxJava Observable of
 * DownloadEvent values. Subscribing builds a DownloadTask for filePath's parent directory and file
 * name, then enqueues it with a DownloadStatsListener subclass. That listener turns the task's
 * start, progress and end callbacks into events with status 0, 1 and 2. The cancelled and task
 * fields are instance state shared by the subscribe code, the disposable handed to the emitter and
 * the listener callbacks.
 */
package app.download.resumable;

import a.app.core.files.download.resumable.event.DownloadEvent;
import app.diary.decor.AppUtils;
import app.download2.DownloadStatsListener;
import app.storage.text.TextSource;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

public class ResumableDownloader implements TextSource<DownloadEvent> {

    /**
     * url is the download source and filePath the target file, whose parent directory becomes the
     * task's directory; taskTag is passed on to DownloadStatsListener.
     */
    public String url, filePath, taskTag;
    /**
     * True whenever no download is running. It is set false only on subscribe and back to true
     * when the task ends or is disposed; isDisposed() reports it.
     */
    public boolean cancelled = true;
    /**
     * A new task is built on each subscription, and dispose() reads this field to cancel it; it
     * stays null until the first subscribe builds it.
     */
    public DownloadTask task;

    public ResumableDownloader(String taskTag, String url, String filePath) {
        this.taskTag = taskTag;
        this.url = url;
        this.filePath = filePath;
    }

    public Observable<DownloadEvent> fetchFile() {
        // A null or empty url yields Observable.empty(), which completes at once without creating
        // a task or touching the file system.
        if (TextUtils.isEmpty(url)) return Observable.empty();
        return Observable.create(new ObservableOnSubscribe<DownloadEvent>() {
            @Override
            public void subscribe(final ObservableEmitter<DownloadEvent> emitter) throws IOException {
                Disposable disposable = new Disposable() {
                    @Override
                    public void dispose() {
                        cancelled = true;
                        // Before the task is created, dispose only sets the flag. task.cancel() runs
                        // only while the dispatcher is running the task.
                        if (task != null && OkDownload.with().downloadDispatcher().isRunning(task))
                            task.cancel();
                    }

                    @Override
                    public boolean isDisposed() {
                        return cancelled;
                    }
                };
                final ObservableEmitter<DownloadEvent> emitterRef = emitter;
                // The disposable is installed before cancelled is cleared, so a dispose that
                // arrives while the task is being built still sets the flag that the checks
                // further down read.
                emitter.setDisposable(disposable);
                cancelled = false;
                File file = new File(filePath);
                // The parent directory must exist before OkDownload writes into it; the task gets
                // that directory's Uri and the file name as separate arguments.
                AppUtils.ensureDirectory(file.getParentFile());
                task = new DownloadTask(url,
                        Uri.fromFile(file.getParentFile()),
                        0,
                        4096,
                        16384,
                        65536,
                        2000,
                        true,
                        30,
                        null,
                        file.getName(),
                        false,
                        false,
                        null,
                        null,
                        null);
                // Checked after building the task, so a disposal during setup skips enqueueing
                // entirely and the subscription emits nothing.
                if (cancelled) return;
                task.enqueue(new DownloadStatsListener(taskTag) {
                    @Override
                    public void taskStart(@NonNull DownloadTask downloadTask, @NonNull Listener1Assist.Listener1Model model) {
                        super.taskStart(downloadTask, model);
                        // status 0: download started
                        DownloadEvent event = new DownloadEvent(0, 0, null);
                        emitterRef.onNext(event);
                    }

                    @Override
                    public void progress(@NonNull DownloadTask downloadTask, long currentOffset, long totalLength) {
                        super.progress(downloadTask, currentOffset, totalLength);
                        // A zero or negative totalLength emits no progress event. Otherwise 3,000
                        // of 12,000 bytes gives 3000*100/12000 = 25, with the multiplication done
                        // in long before the int cast.
                        if (totalLength > 0) {
                            final int percent = (int) (currentOffset * 100 / totalLength);
                            // status 1: progress in percent
                            DownloadEvent event = new DownloadEvent(1, percent, null);
                            emitterRef.onNext(event);
                        }
                    }

                    @Override
                    public void taskEnd(@NonNull DownloadTask downloadTask, @NonNull EndCause cause, Exception e,
                            @NonNull Listener1Assist.Listener1Model model) {
                        super.taskEnd(downloadTask, cause, e, model);
                        // Success needs both the COMPLETED cause and a file that exists on disk; a
                        // completed task whose file is missing goes to the onError branch.
                        if (cause == EndCause.COMPLETED && downloadTask.getFile() != null && downloadTask.getFile().exists()) {
                            // status 2: completed with the downloaded file
                            DownloadEvent event = new DownloadEvent(2, 100, downloadTask.getFile());
                            emitterRef.onNext(event);
                            emitterRef.onComplete();
                        } else if (cause != EndCause.CANCELED) {
                            emitterRef.onError(e);
                        } else {
                            emitterRef.onComplete();
                        }
                        // Set last, so isDisposed() reports true once the task has ended by any of
                        // the three paths.
                        cancelled = true;
                    }
                });
                // Covers a dispose that lands between the check above and the enqueue call.
                // dispose() only cancels a task the dispatcher reports as running, so the task is
                // cancelled here directly.
                if (cancelled) task.cancel();
            }
        });
    }

}
