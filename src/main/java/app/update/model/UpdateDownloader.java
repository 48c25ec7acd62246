/*
 * Empty marker interface; UpdateDownloaderImpl implements it.
 */
package app.update.model;

public interface UpdateDownloader {
}
