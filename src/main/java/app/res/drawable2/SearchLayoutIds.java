/*
 * Exposes three layout ids of the R class: a recycler view with swipe refresh, a search result
 * item and a search loading view.
 */
package app.res.drawable2;

public final class SearchLayoutIds {
    public static final int fragment_base_recycler_view_with_swipe_refresh = com.kwai.mv.R.layout.fragment_base_recycler_view_with_swipe_refresh;
    public static final int item_search_result = com.kwai.mv.R.layout.item_search_result;
    public static final int layout_search_loading = com.kwai.mv.R.layout.layout_search_loading;
}
