/*
 * Item layout id of the music effect list, from R.
 */
package app.core.mv.musiceffect;

public final class LayoutIds {
    public static final int music_effect_item_layout = com.kwai.mv.R.layout.music_effect_item_layout;
}
