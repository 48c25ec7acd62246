/*
 * Copies the id of the selected effect item's background colour.
 */
package app.mv.core;

public final class ColorIds {
    public static final int edit_effect_item_selected_bg_color = com.kwai.mv.R.color.edit_effect_item_selected_bg_color;
}
