/*
 * Gives color resource ids from the app's R class under the same names, as int constants for code
 * in this package; each field equals the R.color field of that name, so a color removed from R
 * stops this class from compiling.
 */
package app.factory;

public final class ColorIds {
    public static final int no_pic_showed_color = com.kwai.mv.R.color.no_pic_showed_color;
    public static final int profile_tab_selected_color = com.kwai.mv.R.color.profile_tab_selected_color;
    public static final int profile_tab_unselected_color = com.kwai.mv.R.color.profile_tab_unselected_color;
    public static final int black = com.kwai.mv.R.color.black;
    public static final int black_alpha60 = com.kwai.mv.R.color.black_alpha60;
    public static final int no_pic_showed_with_cover_color = com.kwai.mv.R.color.no_pic_showed_with_cover_color;
    public static final int profile_header_tag_bg_color = com.kwai.mv.R.color.profile_header_tag_bg_color;
    public static final int profile_content_bg_color = com.kwai.mv.R.color.profile_content_bg_color;
}
