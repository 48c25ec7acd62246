/*
 * Copies the music play colour id from the app's R class.
 */
package app.main.core;

public final class ColorIds {
    public static final int music_play_color = com.kwai.mv.R.color.music_play_color;
}
