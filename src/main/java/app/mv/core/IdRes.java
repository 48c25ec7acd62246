/*
 * Copies the web view and title bar view ids from R.
 */
package app.mv.core;

public final class IdRes {
    public static final int webview = com.kwai.mv.R.id.webview;
    public static final int title_bar = com.kwai.mv.R.id.title_bar;
}
