/*
 * Abstract WebView base that wires up a JavaScript bridge and a default security policy as it is
 * built, and records load timings against its creation time. Each constructor rebuilds the context
 * with getFixedContext before calling super, then runs initJavascriptBridge. Every load entry
 * point logs a "did_start_load" offset into mTimeDataRecordMap and clears the touch flag unless
 * the URL is a javascript: URL. The touch flag is set again by onTouchEvent on a finger-down.
 * Subclasses supply the web settings, the two clients and the progress bar, and setLaunchModel is
 * what triggers the progress bar setup.
 */
package com.kwai.yoda.bridge;

import app.util.Checks;
import app.webview.JsBridge;
import app.webview.YodaWebViewClient;
import app.hybrid.bridge.BridgeHandlerCallback;
import app.bridge.SecurityPolicy;
import app.hybrid.client.WebClientProvider;
import app.hybrid.client.HybridMarker;
import app.hybrid.client.ManagerProvider;
import app.hybrid.result.HybridLoadReport;
import app.model2.PageConfig;
import app.model2.PageData;
import app.common.AppUtils;
import app.webview.BridgeChromeClient;
import app.sdk.hybrid.event.EventBus;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

@Keep
public abstract class YodaBaseWebView extends WebView implements HybridMarker, ManagerProvider, WebClientProvider {
    public Activity mWebViewActivity;

    public JsBridge mJavascriptBridge;

    public SecurityPolicy mSecurityPolicyChecker;

    public PageData mRunTimeState;

    public PageConfig mLaunchModel;

    public ManagerProvider mManagerProvider;

    public WebClientProvider mClientProvider;

    /**
     * mWebViewCreateTime is the base that every timing record is measured from; mPageStartTime
     * changes only through setPageStartTime.
     */
    public long mWebViewCreateTime, mPageStartTime;

    /**
     * Both flags change only through their setters here; neither load overrides nor destroy reset
     * them.
     */
    public boolean mInjected = false, mPageLoadFinished = false;

    public boolean mAlreadyLoaded = false;

    /**
     * Set to true by a finger-down touch and cleared by each load whose URL is not a javascript:
     * URL.
     */
    public boolean mTouchViewContentUrlState;

    /**
     * Atomic, so progress callbacks may bump the counter from any thread without a lock.
     */
    public AtomicInteger mProgressChangedCount = new AtomicInteger(0);

    /**
     * Keyed by event tag, with values in ms since creation; logging the same tag again overwrites
     * the earlier value, so only the latest "did_start_load" is kept.
     */
    public Map<String, Long> mTimeDataRecordMap = new HashMap<>();

    public ConcurrentHashMap<String, HybridLoadReport.FileItem> mMatchedFileInfoHashMap = new ConcurrentHashMap<>();

    /**
     * 使用默认配置重新创建Context
     **/
    public static Context getFixedContext(Context context) {
        // Passes a freshly constructed Configuration as the override; the constructors call this
        // before super so the WebView is built on the returned context rather than the caller's.
        return context.createConfigurationContext(new Configuration());
    }

    public YodaBaseWebView(Context context) {
        // Static helper, because arguments to super cannot touch instance members.
        super(getFixedContext(context));
        initJavascriptBridge();
    }

    public YodaBaseWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs, 0);
        initJavascriptBridge();
    }

    public YodaBaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The fourth WebView argument is the privateBrowsing flag, passed as false.
        super(getFixedContext(context), attrs, defStyleAttr, false);
        initJavascriptBridge();
    }

    public abstract void setWebSettings(WebSettings webSettings);

    @Override
    public abstract YodaWebViewClient getWebViewClient();

    @Override
    public abstract BridgeChromeClient getWebChromeClient();

    public void setProgressVisibility(int visibility) {
    }

    public abstract void initLoadingProgressbar();

    private void initJavascriptBridge() {
        // The creation time must be set before logging, so "created" stores an offset near 0:
        // created at 1000 and logged at 1000 gives 0.
        mWebViewCreateTime = System.currentTimeMillis();
        logTimeDataTypeEvent("created");
        mJavascriptBridge = new JsBridge(this);
        // A default policy with no overrides, which setSecurityPolicyChecker can replace.
        mSecurityPolicyChecker = new SecurityPolicy() {
        };
    }

    public void addSystemFunction(String serviceName, String handleName, BridgeHandlerCallback function) {
        // Skips registration if the public bridge field has been set to null.
        if (mJavascriptBridge != null) {
            mJavascriptBridge.registerHandler(serviceName, handleName, function);
        }
    }

    public JsBridge getJavascriptBridge() {
        return mJavascriptBridge;
    }

    /***
     * 记录该方法被回调的次数
     */
    public int increaseProgressChangedCount() {
        // Returns the count after the increment, so the first call after a clear returns 1.
        return mProgressChangedCount.incrementAndGet();
    }

    public void clearProgressChangedCount() {
        mProgressChangedCount.set(0);
    }

    public void appendMatchedRecord(@NonNull String key, @NonNull HybridLoadReport.FileItem value) {
        mMatchedFileInfoHashMap.put(key, value);
    }

    /**
     * Synchronized because the backing map is a plain HashMap; logTimeDataTypeEvent writes through
     * here.
     */
    public synchronized void appendProgressRecord(@NonNull String key, long value) {
        mTimeDataRecordMap.put(key, value);
    }

    public void logTimeDataTypeEvent(String typeEvent) {
        // Offset from creation: created at 1000 and called at 1350 stores 350 under the tag.
        long typeEventTime = System.currentTimeMillis() - mWebViewCreateTime;
        appendProgressRecord(typeEvent, typeEventTime);
    }

    public ConcurrentHashMap<String, HybridLoadReport.FileItem> getMatchedResourceFileInfoMap() {
        return mMatchedFileInfoHashMap;
    }

    public Map<String, Long> getTimeDataRecordMap() {
        return mTimeDataRecordMap;
    }

    public void setPageStartTime(long pageStartTime) {
        // Marks the view as loaded; nothing in this class sets mAlreadyLoaded back to false.
        mAlreadyLoaded = true;
        mPageStartTime = pageStartTime;
    }

    public void clearWebViewState() {
        mTouchViewContentUrlState = false;
    }

    public void attachToWebViewActivity(Activity activity) {
        mWebViewActivity = activity;
    }

    @Override
    public void destroy() {
        // Teardown detaches listeners, the named JS interface, the clients and the parent first,
        // and calls super.destroy last, because the WebView must not be used after it.
        EventBus.getInstance().unregister(this);
        removeJavascriptInterface("__yodaBridge__");
        stopLoading();
        setWebViewClient(null);
        setWebChromeClient(null);
        setDownloadListener(null);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        destroyDrawingCache();
        clearHistory();
        super.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN sets the flag, and every event is still passed on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchViewContentUrlState = true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        // Every load override follows the same order: call super, log "did_start_load", then clear
        // the touch flag from the passed URL for loadUrl, otherwise from getUrl() after the super call.
        super.loadData(data, mimeType, encoding);
        loadUrlWithResetPage("did_start_load");
        clearWebViewStateInternal(getUrl());
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        loadUrlWithResetPage("did_start_load");
        clearWebViewStateInternal(getUrl());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        loadUrlWithResetPage("did_start_load");
        clearWebViewStateInternal(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        loadUrlWithResetPage("did_start_load");
        clearWebViewStateInternal(url);
    }

    @Override
    public void reload() {
        super.reload();
        loadUrlWithResetPage("did_start_load");
        clearWebViewStateInternal(getUrl());
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        super.postUrl(url, postData);
        loadUrlWithResetPage("did_start_load");
        clearWebViewStateInternal(getUrl());
    }

    /**
     * Only records the tag's time offset.
     */
    private void loadUrlWithResetPage(String logTag) {
        logTimeDataTypeEvent(logTag);
    }


    public PageConfig getLaunchModel() {
        return mLaunchModel;
    }

    public void setLaunchModel(PageConfig launchModel) {
        // The field is set before initLoadingProgressbar so the subclass can read the new model
        // there.
        mLaunchModel = launchModel;
        initLoadingProgressbar();
    }

    private void clearWebViewStateInternal(String loadUrl) {
        // Null or empty URLs and ordinary URLs clear the flag; "javascript:foo()" runs script in
        // the current page, so the flag is kept.
        if (AppUtils.isEmptyText(loadUrl) || !loadUrl.startsWith("javascript:")) {
            clearWebViewState();
        }
    }

    public boolean getPageLoadFinished() {
        return mPageLoadFinished;
    }

    public void setPageLoadFinished(boolean pageLoadFinished) {
        mPageLoadFinished = pageLoadFinished;
    }

    public WebClientProvider getClientProvider() {
        return mClientProvider;
    }

    public void setClientProvider(WebClientProvider clientProvider) {
        mClientProvider = clientProvider;
    }

    public String getLoadUrl() {
        // Needs setLaunchModel to have been called first, because mLaunchModel is dereferenced
        // here.
        return mLaunchModel.url;
    }

    public long getPageStartTime() {
        return mPageStartTime;
    }

    public PageData getRunTimeState() {
        return mRunTimeState;
    }

    public boolean getAlreadyLoaded() {
        return mAlreadyLoaded;
    }

    public boolean getInjected() {
        return mInjected;
    }

    public void setInjected(boolean injected) {
        mInjected = injected;
    }

    public ManagerProvider getManagerProvider() {
        return mManagerProvider;
    }

    public void setManagerProvider(ManagerProvider managerProvider) {
        mManagerProvider = managerProvider;
    }

    public void setSecurityPolicyChecker(SecurityPolicy securityPolicyChecker) {
        mSecurityPolicyChecker = securityPolicyChecker;
    }

    public void evaluateJavascript(final String js) {
        // Fire-and-forget form that passes a callback which ignores the result.
        evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
            }
        });
    }

    @Override
    public void evaluateJavascript(final String script, final ValueCallback<String> resultCallback) {
        // WebView calls must run on its UI thread, so the call is posted to the main thread;
        // YodaBaseWebView.super reaches WebView's own method instead of recursing into this
        // override.
        Checks.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                YodaBaseWebView.super.evaluateJavascript(script, resultCallback);
            }
        });
    }

}
