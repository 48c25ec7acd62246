/*
 * Gives four layout ids from the app's R class under their R names, for code in this package.
 */
package app.drawable;

public final class TabLayouts {
    public static final int compress_item = com.kwai.mv.R.layout.compress_item;
    public static final int extend_item = com.kwai.mv.R.layout.extend_item;
    public static final int tab_history = com.kwai.mv.R.layout.tab_history;
    public static final int tab_normal = com.kwai.mv.R.layout.tab_normal;
}
