/*
 * Copies the ids of the category music row layout and the music error tip layout.
 */
package app.music.page;

import com.kwai.mv.R;

/**
 * Layouts of the music lists.
 */
public final class LayoutRes {
    public static final int item_category_music = R.layout.item_category_music;
    public static final int layout_music_error_tip = R.layout.layout_music_error_tip;
}
