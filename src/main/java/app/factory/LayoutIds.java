package app.factory;

public final class LayoutIds {
    public static final int fragment_home_profile = com.kwai.mv.R.layout.fragment_home_profile;
    public static final int fragment_profile_home_title = com.kwai.mv.R.layout.fragment_profile_home_title;
    public static final int fragment_profile_title = com.kwai.mv.R.layout.fragment_profile_title;
    public static final int fragment_profile_title_international = com.kwai.mv.R.layout.fragment_profile_title_international;
    public static final int fragment_base_recycler_view_with_swipe_refresh = com.kwai.mv.R.layout.fragment_base_recycler_view_with_swipe_refresh;
    public static final int item_profile_local_video = com.kwai.mv.R.layout.item_profile_local_video;
    public static final int item_profile_public_video = com.kwai.mv.R.layout.item_profile_public_video;
    public static final int layout_default_error_tip = com.kwai.mv.R.layout.layout_default_error_tip;
    public static final int layout_profile_local_empty_tip = com.kwai.mv.R.layout.layout_profile_local_empty_tip;
    public static final int layout_profile_network_error = com.kwai.mv.R.layout.layout_profile_network_error;
    public static final int layout_profile_public_empty = com.kwai.mv.R.layout.layout_profile_public_empty;
    public static final int layout_profile_public_empty_tip = com.kwai.mv.R.layout.layout_profile_public_empty_tip;
}
