/*
 * Handles page-level requests from the web page: closing or going back, title-driven behaviors,
 * page configuration, the slide behavior, file picking and SSL errors. All of them act on the one
 * activity and web view held in fields. A title update is parsed as a nav bar item and, when the
 * item names a behavior, is routed back through sendEvent, so a title button can trigger
 * "backOrClose" or "close". File picking registers a one-shot result listener on the activity
 * before it starts the chooser, so the result under request code 200 reaches the page's callback.
 */
package app.manager.impl;

import app.util.Checks;
import app.hybrid.client.PageActionHandler;
import app.titlebar.BehaviorConfig;
import app.titlebar.NavBarItem;
import app.model2.PageConfig;
import app.hybrid.result.ResultType;
import app.core.hybrid.util.JsonUtils;
import app.res.ActivityResultListener;
import telravio.core.util.BridgeUtils;

import com.google.gson.Gson;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.kwai.yoda.YodaWebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * 处理页面级别的行为
 */
public class PageActionManagerImpl extends PageActionHandler {

    /**
     * The web view may be null; each use in sendEvent checks it first, while the activity is used
     * there without a check.
     */
    public YodaBaseWebView webView;
    public YodaWebViewActivity activity;


    public PageActionManagerImpl(@NonNull YodaWebViewActivity activity, YodaBaseWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void sendEvent(String eventName, String eventData) {
        // Any event that arrives before the page has finished loading first reports a user-cancel
        // result to the page through the bridge, whatever the event name is.
        if (webView != null && !webView.getPageLoadFinished()) {
            BridgeUtils.sendResult(webView, ResultType.USER_CANCEL, 0, null);
        }
        switch (eventName) {
            case "backOrClose":
                // History navigation and finishing run on the main thread through Checks. If the
                // web view can go back, one history step is taken and the activity stays open;
                // otherwise the activity finishes.
                Checks.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null && webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            if (webView != null && webView.getRunTimeState() != null) {
                                // A "none" position is the one that StatusBarManagerImpl pairs
                                // with window dark mode on, so dark mode is switched off here
                                // before finishing.
                                if ("none".equals(webView.getRunTimeState().position)) {
                                    BridgeUtils.setWindowDarkMode(activity.getWindow(), false);
                                }
                            }
                            activity.finish();
                        }
                    }
                });
                break;

            // "close" finishes directly on the calling thread without consulting history; any
            // other event name is ignored.
            case "close":
                if (webView != null && webView.getRunTimeState() != null) {
                    if ("none".equals(webView.getRunTimeState().position)) {
                        BridgeUtils.setWindowDarkMode(activity.getWindow(), false);
                    }
                }
                activity.finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void updateTitle(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        // The whole JSON is forwarded as the event data, and only its behavior field picks the
        // action; for example {"behavior":"close"} finishes the activity.
        NavBarItem pageItem = JsonUtils.fromJson(json, NavBarItem.class);
        if (!TextUtils.isEmpty(pageItem.behavior)) {
            sendEvent(pageItem.behavior, json);
        }
    }

    @Override
    public void updatePage(PageConfig pageConfig) {
        BridgeUtils.applyPageConfig(pageConfig);
    }

    @Override
    public void loadUrl(String json) {
        // Only the activity's slide behavior is set, taken from the JSON's behavior field; empty
        // or null input selects "default".
        if (!TextUtils.isEmpty(json)) {
            BehaviorConfig behaviorConfig = new Gson().fromJson(json, BehaviorConfig.class);
            activity.setSlideBehavior(behaviorConfig.behavior);
        } else {
            activity.setSlideBehavior("default");
        }

    }

    @Override
    public void openFileChooser(String acceptType, boolean capture, ValueCallback<Uri[]> filePathCallback, ValueCallback<Uri> callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType);
        if (activity != null) {
            // The chooser result returns to the activity under request code 200 and is handed once
            // to the page's callback.
            activity.addActivityResultListener(new ActivityResultListener() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // A cancelled pick, or a result with no data URI, gives the callback null;
                    // otherwise it gets a one-element array holding the picked URI. Only
                    // filePathCallback is answered here, not the single-Uri callback.
                    if (requestCode == 200) {
                        activity.activityResultListeners.remove(this);
                        filePathCallback.onReceiveValue(resultCode == Activity.RESULT_OK && data != null
                                && data.getData() != null ? new Uri[] {data.getData()} : null);
                    }
                }
            });
            // With a null activity no chooser is started and neither callback is answered.
            activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 200);
        }
    }

    @Override
    public boolean onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Returns false without calling proceed or cancel on the handler.
        return false;
    }
}
