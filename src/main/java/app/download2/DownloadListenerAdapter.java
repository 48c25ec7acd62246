/*
 * Gives empty bodies for the okdownload DownloadListener1 callbacks plus retry. A subclass can
 * then override only the events it needs, such as progress or taskEnd, and ignore the rest.
 */
package app.download2;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

public class DownloadListenerAdapter extends DownloadListener1 {
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
    }

    @Override
    public void connected(@NonNull DownloadTask task, int index, long current, long total) {
    }

    @Override
    public void progress(@NonNull DownloadTask task, long current, long total) {
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause state, Exception exception,
            @NonNull Listener1Assist.Listener1Model model) {
    }

    @Override
    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
    }
}
