/*
 * Gives the two notification text color ids from the app's R class under their R names.
 */
package app.download.ui.res;

public final class Colors {
    public static final int download_notify_text_color_pause = com.kwai.mv.R.color.download_notify_text_color_pause;
    public static final int download_notify_text_color_resume = com.kwai.mv.R.color.download_notify_text_color_resume;
}
