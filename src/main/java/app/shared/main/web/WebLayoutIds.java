/*
 * Re-exports the activity_webview layout id from the app's generated R class.
 */
package app.shared.main.web;

public final class WebLayoutIds {
    public static final int activity_webview = com.kwai.mv.R.layout.activity_webview;
}
