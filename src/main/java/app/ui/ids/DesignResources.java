package app.ui.ids;

import com.kwai.mv.R;

/**
 * Layouts of the design dialogs.
 * Layouts of the design dialogs and the big centred toast.
 */
public final class DesignResources {
    public static final int design_alert_dialog = R.layout.design_alert_dialog;
    public static final int design_bottom_menu_dialog = R.layout.design_bottom_menu_dialog;
    public static final int item_design_bottom_menu = R.layout.item_design_bottom_menu;
    public static final int toast_big_center = R.layout.toast_big_center;
    public static final int design_bubble_window = R.layout.design_bubble_window;
    public static final int layout_mv_title_bar = R.layout.layout_mv_title_bar;
    public static final int compat_layout_mv_title_bar = R.layout.compat_layout_mv_title_bar;
}
