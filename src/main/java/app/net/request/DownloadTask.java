package app.net.request;

import app.net.callback.FetchCallback;

/**
 * A file download queued on Downloader: the request says what to fetch and where it goes, and
 * fetchRequest hears of a failure.
 */
public class DownloadTask {

    public final DownloadRequest request;
    public FetchCallback fetchRequest;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    /**
     * The url, the folder and file name to save it in, its checksum and priority.
     */
    public static class DownloadRequest {
        public final String url;
        public final String rootPath;
        public final String fileName;
        public String checksum;
        public DownloadPriority priority = DownloadPriority.MEDIUM;

        public DownloadRequest(String url, String rootPath, String fileName) {
            this.url = url;
            this.rootPath = rootPath;
            this.fileName = fileName;
        }
    }
}
