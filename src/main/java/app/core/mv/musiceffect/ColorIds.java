/*
 * Highlight colour id for the music effect list, from R.
 */
package app.core.mv.musiceffect;

public final class ColorIds {
    public static final int compat_highlight_color = com.kwai.mv.R.color.compat_highlight_color;
}
