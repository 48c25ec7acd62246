package app.ids;

import com.kwai.mv.R;

/**
 * Layouts of the plain list pages.
 */
public final class LayoutIds {
    public static final int network_error_view = R.layout.network_error_view;
    public static final int recycler_view = R.layout.recycler_view;
    public static final int refresh = R.layout.refresh;
}
