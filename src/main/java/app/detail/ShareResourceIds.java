/*
 * Gives three layout ids from the app's R class under their R names; the class holds nothing else.
 */
package app.detail;

public final class ShareResourceIds {
    public static final int activity_video_detail_china_layout = com.kwai.mv.R.layout.activity_video_detail_china_layout;
    public static final int bottom_share_menu_layout = com.kwai.mv.R.layout.bottom_share_menu_layout;
    public static final int bottom_menu_item = com.kwai.mv.R.layout.bottom_menu_item;
}
