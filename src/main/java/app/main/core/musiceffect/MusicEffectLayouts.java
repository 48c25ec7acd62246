/*
 * Copies the music effect fragment's layout id from the app's R class.
 */
package app.main.core.musiceffect;

public final class MusicEffectLayouts {
    public static final int music_effect_fragment = com.kwai.mv.R.layout.music_effect_fragment;
}
