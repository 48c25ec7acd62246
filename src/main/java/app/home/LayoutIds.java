/*
 * Copies the layout ids used by this package from the app's R class into constants of the same
 * names.
 */
package app.home;

import com.kwai.mv.R;

public final class LayoutIds {
    public static final int activity_home = R.layout.activity_home;
    public static final int fragment_template_tab = R.layout.fragment_template_tab;
    public static final int fragment_template_gallery = R.layout.fragment_template_gallery;
    public static final int item_gallery_mv_template = R.layout.item_gallery_mv_template;
    public static final int item_home_recommend_feed = R.layout.item_home_recommend_feed;
    public static final int item_home_recommend_tag_feed = R.layout.item_home_recommend_tag_feed;
    /**
     * The same layout is also copied in the favorites package; both point at one R entry.
     */
    public static final int fragment_base_recycler_view_with_swipe_refresh = R.layout.fragment_base_recycler_view_with_swipe_refresh;
}
