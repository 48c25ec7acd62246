/*
 * Copies the music choose activity's layout id from the app's R class.
 */
package app.main.core;

public final class LayoutRes {
    public static final int activity_music_choose = com.kwai.mv.R.layout.activity_music_choose;
}
