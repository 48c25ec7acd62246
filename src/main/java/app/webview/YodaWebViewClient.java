/*
 * The client keeps no state of its own besides the wrapped YodaBaseWebView, which receives the
 * load flags, the start time and every BridgeUtils report; the error handlers look up the page's
 * managers afresh on each call.
 */
package app.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.hybrid.client.ManagerProvider;
import app.hybrid.result.ResultType;
import app.manager.impl.ViewComponentManagerImpl;

import com.kwai.yoda.bridge.YodaBaseWebView;

import telravio.core.util.BridgeUtils;

/**
 * The page-loading client of the web view: it times and marks page loads, opens http(s) links in
 * place and other schemes in the app that handles them, shows the error view when the main page
 * fails to load, and leaves SSL errors to the page action manager (cancelled unless it proceeds).
 */
public class YodaWebViewClient extends WebViewClient {

    public final YodaBaseWebView webView;

    public YodaWebViewClient(YodaBaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Cleared at each start so a finished flag from a previous page never carries over.
        webView.setPageLoadFinished(false);
        webView.setPageStartTime(System.currentTimeMillis());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.setPageLoadFinished(true);
        BridgeUtils.sendResult(webView, ResultType.SUCCESS, 1, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // false lets the WebView load http and https itself, whatever their case.
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed when the view's context is not an Activity. Example: a mailto: link becomes
            // an ACTION_VIEW intent for a mail app.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true even after a failed launch, such as no app handling the scheme, so the WebView
        // never loads a non-http scheme itself.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed images, scripts and other subresources are ignored; only the main document
        // reports an error and swaps views.
        if (!request.isForMainFrame()) {
            return;
        }
        BridgeUtils.reportError(webView, ResultType.NETWORK_ERROR, error.getErrorCode(), String.valueOf(error.getDescription()));
        ManagerProvider provider = BridgeUtils.getManagerProvider(webView);
        // The error view is shown only when the view manager is a ViewComponentManagerImpl with an
        // errorView; otherwise the error is only reported.
        if (provider != null && provider.getViewComponentManager() instanceof ViewComponentManagerImpl) {
            ViewComponentManagerImpl viewComponentManager = (ViewComponentManagerImpl) provider.getViewComponentManager();
            if (viewComponentManager.errorView != null) {
                viewComponentManager.errorView.setVisibility(View.VISIBLE);
                // INVISIBLE, not GONE, so the web view keeps its layout space.
                webView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        ManagerProvider provider = BridgeUtils.getManagerProvider(webView);
        // Cancelled unless a page action manager exists and returns true, in which case answering
        // the handler is left to it.
        if (provider == null || provider.getPageActionManager() == null
                || !provider.getPageActionManager().onReceivedSslError(view, handler, error)) {
            handler.cancel();
        }
    }
}
