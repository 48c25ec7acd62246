/*
 * Search bar view ids, re-exported from the shared ViewIds class under this package.
 */
package app.base.widget;

public final class WidgetIds {
    public static final int search_back_view = app.ui.ids.ViewIds.search_back_view;
    public static final int search_edit_text = app.ui.ids.ViewIds.search_edit_text;
    public static final int search_clear_view = app.ui.ids.ViewIds.search_clear_view;
}
