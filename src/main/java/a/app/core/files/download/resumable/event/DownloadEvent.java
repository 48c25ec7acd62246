package a.app.core.files.download.resumable.event;

import java.io.File;

/**
 * One step of a download: state 0 started, 1 progress (percent), 2 done with the file.
 */
public class DownloadEvent {
    public final int state;
    public final int progress;
    public final File file;

    public DownloadEvent(int state, int progress, File file) {
        this.state = state;
        this.progress = progress;
        this.file = file;
    }
}
