/*
 * Declares the operations that the web layer calls on the hosting page: loading a URL, applying a
 * page config or title, sending named events, opening a file chooser, and handling SSL errors.
 * openFileChooser receives two callbacks, one for an array of Uris and one for a single Uri.
 */
package app.hybrid.client;

import app.model2.PageConfig;

import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public abstract class PageActionHandler {
    public abstract void loadUrl(String url);

    public abstract void updatePage(PageConfig pageConfig);

    public abstract void updateTitle(String title);

    public abstract void sendEvent(String eventName, String eventData);

    /**
     * 选择文件
     *
     * @param acceptType 选择的类型
     * @param capture    是否使用相机
     */
    public abstract void openFileChooser(String acceptType, boolean capture, ValueCallback<Uri[]> filePathCallback, ValueCallback<Uri> uploadMsg);

    public abstract boolean onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);
}
