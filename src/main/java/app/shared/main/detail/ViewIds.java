/*
 * Re-exports the root_layout view id from the app's generated R class.
 */
package app.shared.main.detail;

public final class ViewIds {
    public static final int root_layout = com.kwai.mv.R.id.root_layout;
}
