package app.download.task;

/**
 * The task DownloadManager.createTask builds for a builder marked extended.
 */
public class ExtendedDownloadTask extends DownloadTask {

    public ExtendedDownloadTask(DownloadTask.Builder builder, TaskConfig config) {
        super(builder, config);
    }
}
