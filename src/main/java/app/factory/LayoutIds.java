package app.factory;

public final class LayoutIds {
    public static final int fragment_base_recycler_view_with_swipe_refresh = com.kwai.mv.R.layout.fragment_base_recycler_view_with_swipe_refresh;
}
