/*
 * Re-exports the next, previous and title view ids from the app's generated R class.
 */
package app.shared.main.resources;

public final class ViewIds {
    public static final int next_button = com.kwai.mv.R.id.next_button;
    public static final int prev_button = com.kwai.mv.R.id.prev_button;
    public static final int title_view = com.kwai.mv.R.id.title_view;
}
