/*
 * Gives this package short names for three layout ids of the app's R class, each copied as a
 * constant.
 */
package app.favorite;

public final class FavoriteLayouts {
    public static final int item_favorite_template_feed = com.kwai.mv.R.layout.item_favorite_template_feed;
    public static final int activity_favorite = com.kwai.mv.R.layout.activity_favorite;
    public static final int fragment_base_recycler_view_with_swipe_refresh = com.kwai.mv.R.layout.fragment_base_recycler_view_with_swipe_refresh;
}
