/*
 * Gives the progress and completed notification layout ids from the app's R class.
 */
package app.download.ui.res;

public final class Layout {
    public static final int download_notification_progress = com.kwai.mv.R.layout.download_notification_progress;
    public static final int download_notification_completed = com.kwai.mv.R.layout.download_notification_completed;
}
