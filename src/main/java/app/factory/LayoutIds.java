/*
 * Gives the layout resource ids from the app's R class under the same names, so code in this
 * package can use them as LayoutIds fields. Each field equals the R.layout field of that name, and
 * the class holds no other state or logic.
 */
package app.factory;

public final class LayoutIds {
    /**
     * Nothing here inflates these layouts; the class only passes the ids on, and a layout removed
     * from R makes its line fail to compile.
     */
    public static final int fragment_home_profile = com.kwai.mv.R.layout.fragment_home_profile;
    public static final int fragment_profile_home_title = com.kwai.mv.R.layout.fragment_profile_home_title;
    public static final int fragment_profile_photo = com.kwai.mv.R.layout.fragment_profile_photo;
    public static final int fragment_profile_title = com.kwai.mv.R.layout.fragment_profile_title;
    public static final int fragment_profile_title_international = com.kwai.mv.R.layout.fragment_profile_title_international;
    public static final int item_profile_local_video = com.kwai.mv.R.layout.item_profile_local_video;
    public static final int item_profile_public_video = com.kwai.mv.R.layout.item_profile_public_video;
    public static final int layout_default_error_tip = com.kwai.mv.R.layout.layout_default_error_tip;
    public static final int layout_profile_local_empty_tip = com.kwai.mv.R.layout.layout_profile_local_empty_tip;
    public static final int layout_profile_network_error = com.kwai.mv.R.layout.layout_profile_network_error;
    public static final int layout_profile_public_empty = com.kwai.mv.R.layout.layout_profile_public_empty;
    public static final int layout_profile_public_empty_tip = com.kwai.mv.R.layout.layout_profile_public_empty_tip;
    /**
     * The album names come in one-, two- and three-photo forms, each as a whole layout and as an
     * item, kept exactly as R names them.
     */
    public static final int album_ai_with_one_photo = com.kwai.mv.R.layout.album_ai_with_one_photo;
    public static final int album_ai_with_three_photo = com.kwai.mv.R.layout.album_ai_with_three_photo;
    public static final int album_ai_with_two_photo = com.kwai.mv.R.layout.album_ai_with_two_photo;
    public static final int album_first_line_ai_item = com.kwai.mv.R.layout.album_first_line_ai_item;
    public static final int album_first_line_item = com.kwai.mv.R.layout.album_first_line_item;
    public static final int album_first_line_layout = com.kwai.mv.R.layout.album_first_line_layout;
    public static final int album_first_line_processing_item = com.kwai.mv.R.layout.album_first_line_processing_item;
    public static final int album_one_photo_item = com.kwai.mv.R.layout.album_one_photo_item;
    public static final int album_three_photo_item = com.kwai.mv.R.layout.album_three_photo_item;
    public static final int album_two_photo_item = com.kwai.mv.R.layout.album_two_photo_item;
    public static final int fragment_profile_private_empty = com.kwai.mv.R.layout.fragment_profile_private_empty;
    public static final int album_cover_layout = com.kwai.mv.R.layout.album_cover_layout;
    /**
     * Renaming a field here changes only the Java name, not the resource it points to.
     */
    public static final int fragment_base_recycler_view_with_swipe_refresh = com.kwai.mv.R.layout.fragment_base_recycler_view_with_swipe_refresh;
    public static final int fragment_profile_header = com.kwai.mv.R.layout.fragment_profile_header;
}
