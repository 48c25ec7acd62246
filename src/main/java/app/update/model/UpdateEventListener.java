package app.update.model;

/**
 * Makes the downloader of an upgrade run (UpgradeEnvironment holds the default).
 */
public interface UpdateEventListener {
    UpdateDownloader createDownloader();
}
