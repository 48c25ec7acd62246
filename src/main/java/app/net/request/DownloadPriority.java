package app.net.request;

/**
 * Priority a download is queued with.
 */
public enum DownloadPriority {
    MEDIUM
}
