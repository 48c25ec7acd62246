package app.download.resumable;

import a.app.core.feature.diary.decor.FileUtils;
import a.app.core.files.download.resumable.event.DownloadEvent;
import app.download2.DownloadStatsListener;
import app.storage.text.TextSource;

import a.r.b.c;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import y.a.h;
import y.a.i;
import y.a.j;
import y.a.u.e.d.e;

/**
 * Each subscription runs one task and emits DownloadEvent status 0 when it starts, status 1 with a
 * percentage, then status 2 with the file on completion.
 */
public class ResumableDownloader implements TextSource<DownloadEvent> {

    public String url, filePath, taskTag;
    /**
     * True whenever no download is running. It is set false only on subscribe and back to true
     * when the task ends or is disposed; d() reports it.
     */
    public boolean cancelled = true;
    public a.r.b.b task;

    public ResumableDownloader(String taskTag, String url, String filePath) {
        this.taskTag = taskTag;
        this.url = url;
        this.filePath = filePath;
    }

    public h<DownloadEvent> fetchFile() {
        if (TextUtils.isEmpty(url)) return h.j();
        return h.a(new j<DownloadEvent>() {
            @Override
            public void a(final i<DownloadEvent> emitter) throws IOException {
                y.a.r.b disposable = new y.a.r.b() {
                    @Override
                    public void b() {
                        cancelled = true;
                        // Before the task is created, dispose only sets the flag. task.h() runs
                        // only when c.b().a_5.e(task) returns true.
                        if (task != null && c.b().a_5.e(task))
                            task.h();
                    }

                    @Override
                    public boolean d() {
                        return cancelled;
                    }
                };
                final i emitterRef = emitter;
                ((e.a_2) emitter).a(disposable);
                // Cleared only after the disposable is registered, so a dispose from then on is
                // seen.
                cancelled = false;
                File file = new File(filePath);
                // The task is given the parent directory and the file name separately, so the
                // directory has to exist first.
                FileUtils.ensureDirectory(file.getParentFile());
                task = new a.r.b.b(url,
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
                task.q = new DownloadStatsListener(taskTag) {
                    @Override
                    public void a(@u.b.a_2 a.r.b.b downloadTask, @u.b.a_2 a.r.b.e.l.b.a_2.b model) {
                        super.a(downloadTask, model);
                        // status 0: download started
                        DownloadEvent event = new DownloadEvent(0, 0, null);
                        ((e.a_2) emitterRef).a(event);
                    }

                    @Override
                    public void a(@u.b.a_2 a.r.b.b downloadTask, long currentOffset, long totalLength) {
                        super.a(downloadTask, currentOffset, totalLength);
                        // An unknown or zero total emits no progress. Multiplying before dividing
                        // keeps the integer percent exact: 3,000 of 12,000 bytes gives 25.
                        if (totalLength > 0) {
                            final int percent = (int) (currentOffset * 100 / totalLength);
                            // status 1: progress in percent
                            DownloadEvent event = new DownloadEvent(1, percent, null);
                            ((e.a_2) emitterRef).a(event);
                        }
                    }

                    @Override
                    public void a(@u.b.a_2 a.r.b.b downloadTask, @u.b.a_2 a.r.b.e.e.a_2 cause, Exception e,
                            @u.b.a_2 a.r.b.e.l.b.a_2.b model) {
                        super.a(downloadTask, cause, e, model);
                        // Success needs both COMPLETED and an existing file. COMPLETED with a
                        // missing file falls to the error branch with e as passed in.
                        if (cause == a.r.b.e.e.a_2.COMPLETED && downloadTask.i() != null && downloadTask.i().exists()) {
                            // status 2: completed with the downloaded file
                            DownloadEvent event = new DownloadEvent(2, 100, downloadTask.i());
                            ((e.a_2) emitterRef).a(event);
                            ((e.a_2) emitterRef).a();
                        } else if (cause != a.r.b.e.e.a_2.CANCELED) {
                            ((e.a_2) emitterRef).a(e);
                        } else {
                            ((e.a_2) emitterRef).a();
                        }
                        // Reset on every end cause, so a later dispose finds the download already
                        // finished.
                        cancelled = true;
                    }
                };
                a.r.b.e.g.b queue = c.b().a_5;
                queue.h.incrementAndGet();
                queue.b(task);
                queue.h.decrementAndGet();
            }
        });
    }

}
