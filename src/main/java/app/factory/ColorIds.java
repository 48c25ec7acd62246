package app.factory;

public final class ColorIds {
    public static final int no_pic_showed_color = com.kwai.mv.R.color.no_pic_showed_color;
    public static final int profile_content_bg_color = com.kwai.mv.R.color.profile_content_bg_color;
    public static final int profile_tab_selected_color = com.kwai.mv.R.color.profile_tab_selected_color;
    public static final int profile_tab_unselected_color = com.kwai.mv.R.color.profile_tab_unselected_color;
}
