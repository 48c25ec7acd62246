/*
 * Shows a web page described by a PageConfig launch model inside an activity that wraps a bridge
 * web view with a title bar, a status-bar spacer and a swipe-back layout. The model arrives as a
 * serializable intent extra and passes through a chain of interceptors in onCreate. It then drives
 * the title and status bar styling, optional hybrid package downloads, cookie setup and the URL
 * load. loadPage stores a PageData run-time state on the web view, which onBackPressed and the
 * default left button setup read later. Lifecycle callbacks forward pause and resume to the web
 * view and send matching EventBus events that say whether the page or the whole app changed state.
 */
package com.kwai.yoda;

import telravio.core.util.BridgeUtils;
import app.res.ViewIds;
import app.res.ResourceIds;
import app.res.LayoutIds;
import app.webview.BridgeChromeClient;
import app.webview.YodaWebViewClient;
import app.sdk.hybrid.event.EventBus;
import lib.core.hybrid.function.JsCallback;
import app.manager.impl.PageActionManagerImpl;
import app.manager.impl.StatusBarManagerImpl;
import app.manager.impl.TitleBarManagerImpl;
import app.manager.impl.ViewComponentManagerImpl;
import app.hybrid.intercept.BizIdInterceptor;
import app.hybrid.intercept.Interceptor;
import app.hybrid.intercept.SchemeInterceptor;
import app.hybrid.intercept.UrlKeyParamsInterceptor;
import app.hybrid.intercept.UrlValidInterceptor;
import app.hybrid.client.PageActionHandler;
import app.hybrid.client.StatusBarManager;
import app.hybrid.client.TitleBarManager;
import app.hybrid.client.ViewComponentManager;
import app.model2.HybridPackageInfo;
import app.model2.PageConfig;
import app.model2.PageData;
import app.bridge.HybridManagerImpl;
import app.bridge.SecurityPolicyChecker;
import app.swipe.SwipeBackLayout;
import app.titlebar.NavBarBaseStyle;
import app.titlebar.NavBarItem;
import app.titlebar.NavBarStyle;
import app.core.hybrid.util.HybridLogger;
import app.core.hybrid.util.JsonUtils;
import app.kit.hybrid.util.StringFormatUtils;
import lib.core.hybrid.view.ContentViewHelper;
import sharekit.ShareKit;
import app.common.AppUtils;
import app.res.BaseActivity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.interfaces.IYodaWebViewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands itself to the web view as client, manager provider and host activity. Each get*Manager
 * method builds a new instance on every call, so code that needs the shared title and status bar
 * managers uses the mTitleBarManager and mStatusBarManager fields filled in onCreate.
 */
@Keep
public class YodaWebViewActivity extends BaseActivity implements IYodaWebViewActivity {

    public StatusBarManager mStatusBarManager;
    public TitleBarManager mTitleBarManager;
    /**
     * Set from the "model" extra, then replaced by the interceptor chain's result; if it is still
     * null after that, onCreate finishes the activity.
     */
    public PageConfig mLaunchModel;
    public SwipeBackLayout mSwipeBackLayout;
    /**
     * Looked up from the layout in initWebView, and set to null again in onDestroy.
     */
    public YodaBaseWebView mWebView;

    /**
     * Refreshed from YodaBridge in each onStart; onResume reports "pageResume" while it is true
     * and "appResume" otherwise.
     */
    public boolean isForeground = true;

    public static void startWebViewActivity(Context context, PageConfig launchModel) {
        Intent intent = new Intent(context, YodaWebViewActivity.class);
        intent.putExtra("model", launchModel);
        // Android requires FLAG_ACTIVITY_NEW_TASK when the given context is not an Activity, such
        // as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition that finish would otherwise
        // play.
        overridePendingTransition(0, 0);
    }

    public YodaBaseWebView generateWebView() {
        // initWebView calls methods on this result straight away, so the layout from
        // getLayoutResId must contain this id.
        return findViewById(ViewIds.yoda_web_view);
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.layout_default_webview;
    }

    @Override
    public PageActionHandler getPageActionManager() {
        // Binds to whatever mWebView holds at call time, so it should be called after initWebView.
        return new PageActionManagerImpl(this, mWebView);
    }

    @Override
    public StatusBarManager getStatusBarManager() {
        return new StatusBarManagerImpl(this, findViewById(ViewIds.statusSpace));
    }

    /**
     * complexToFloat returns the stored number without converting units, so a 48dp resource yields
     * 48, not a pixel count; the fraction is then truncated to an int.
     */
    public int getTitleBarHeight() {
        TypedValue typedValue = new TypedValue();
        getResources().getValue(ResourceIds.titleBarHeight, typedValue, true);
        return (int) TypedValue.complexToFloat(typedValue.data);
    }

    @Override
    public TitleBarManager getTitleBarManager() {
        return new TitleBarManagerImpl(findViewById(ViewIds.title_layout), mWebView);
    }

    @Override
    public ViewComponentManager getViewComponentManager() {
        return new ViewComponentManagerImpl(findViewById(ViewIds.yoda_root));
    }

    @Override
    public YodaBaseWebView getWebView() {
        return mWebView;
    }

    /**
     * Gives the spacer view the status bar's height so the title bar sits below it, since onCreate
     * makes the status bar transparent; the cast requires the spacer's parent to be a
     * LinearLayout.
     */
    private void initStatusPlace() {
        final View view = findViewById(ViewIds.statusSpace);
        if (view == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = BridgeUtils.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);
    }

    private void initWebView() {
        mWebView = generateWebView();
        mWebView.setClientProvider(this);
        mWebView.attachToWebViewActivity(this);
        mWebView.setManagerProvider(this);
        mWebView.setLaunchModel(mLaunchModel);
        mWebView.setSecurityPolicyChecker(new SecurityPolicyChecker());
        // The same colour check is repeated in handleLaunchModel, which also covers non-empty
        // invalid colours.
        if (mLaunchModel != null && BridgeUtils.isValidColor(mLaunchModel.webviewBgColor)) {
            mWebView.setBackgroundColor(Color.parseColor(mLaunchModel.webviewBgColor));
        }
        // Adds " TitleHT/<height>" to the user agent, so a height of 48 makes it end with "
        // TitleHT/48" and exposes the title bar height to the page.
        StringBuilder titleHeightUA = new StringBuilder(" ");
        titleHeightUA.append("TitleHT").append("/").append(getTitleBarHeight());
        if (mWebView.getSettings() != null) {
            mWebView.getSettings().setUserAgentString(mWebView.getSettings()
                    .getUserAgentString() + titleHeightUA.toString());
        }
    }

    /**
     * Applies the model's title, bar style and background to the title bar manager as JSON; fields
     * whose strings are empty are left at the defaults of NavBarItem and NavBarStyle. It does
     * nothing until onCreate has created mTitleBarManager.
     */
    public void handleLaunchModel(PageConfig launchModel) {
        if (mTitleBarManager == null || launchModel == null) {
            return;
        }

        // setSlideBehavior uses mSwipeBackLayout, which onCreate creates before calling this
        // method.
        setSlideBehavior(launchModel.onSlideBack);

        NavBarItem navBarItem = new NavBarItem();
        navBarItem.title = launchModel.title;
        if (!AppUtils.isEmptyText(launchModel.titleColor)) {
            navBarItem.color = launchModel.titleColor;
        }
        ((TitleBarManagerImpl) mTitleBarManager).setCenterTitle(JsonUtils.toJson(navBarItem), mWebView);

        NavBarStyle navBarStyle = new NavBarStyle();
        navBarStyle.position = launchModel.topBarPosition;
        if (!AppUtils.isEmptyText(launchModel.topBarBgColor)) {
            navBarStyle.backgroundColor = launchModel.topBarBgColor;
        }
        if (!AppUtils.isEmptyText(launchModel.topBarBorderColor)) {
            navBarStyle.borderBottomColor = launchModel.topBarBorderColor;
        }
        if (!AppUtils.isEmptyText(launchModel.statusBarColorType)) {
            navBarStyle.statusBarColorType = launchModel.statusBarColorType;
        }
        ((TitleBarManagerImpl) mTitleBarManager).setTitleBarMode(JsonUtils.toJson(navBarStyle));

        // A valid colour is applied; a non-empty but invalid value makes the background
        // transparent; an empty value leaves the background unchanged.
        if (BridgeUtils.isValidColor(launchModel.webviewBgColor)) {
            mWebView.setBackgroundColor(Color.parseColor(launchModel.webviewBgColor));
        } else if (!AppUtils.isEmptyText(launchModel.webviewBgColor)) {
            mWebView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBackPressed() {
        // The run-time state is only set by loadPage, so until then back presses are ignored.
        if (mWebView.getRunTimeState() == null) {
            return;
        }

        // The checksum field holds the launch model's backAction, copied in loadPage; it is a
        // back-button behavior, not a hash.
        String actionData = mWebView.getRunTimeState().checksum;
        try {
            JSONObject jsonObject = new JSONObject();
            // The event is sent before the behaviour is acted on, so the page hears every press,
            // including the ones that "none" swallows.
            jsonObject.put("behavior", actionData);
            EventBus.getInstance().send(mWebView, "physical-back-button", jsonObject.toString());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        // An empty value finishes the activity; "none" swallows the press; other values go to
        // executeScript, and only "close" also finishes the activity.
        if (AppUtils.isEmptyText(actionData)) {
            super.onBackPressed();
        } else if ("none".equals(actionData)) {
            return;
        } else {
            // The behaviour string itself is passed as the script, so "close" is sent to
            // executeScript and then also finishes the activity.
            BridgeUtils.executeScript(mWebView, actionData, "");
            if ("close".equals(actionData)) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the extra is missing, mLaunchModel stays null and the interceptors receive null.
        if (getIntent() != null && getIntent().getSerializableExtra("model") != null) {
            mLaunchModel = (PageConfig) getIntent().getSerializableExtra("model");
        }
        // Each interceptor may rewrite the launch model before the page is built
        List<Interceptor> interceptors = new ArrayList<Interceptor>();
        Collections.addAll(interceptors, new SchemeInterceptor(), new BizIdInterceptor(), new UrlKeyParamsInterceptor(),
                new UrlValidInterceptor());
        PageConfig pageConfig = mLaunchModel;
        // One params map is shared by the whole chain, so an interceptor can leave values for the
        // ones after it.
        HashMap params = new HashMap<>();
        for (Interceptor interceptor : interceptors) {
            // Each interceptor's output becomes the next one's input, so their order is scheme,
            // biz id, URL key params and then URL validity.
            pageConfig = (PageConfig) interceptor.intercept(pageConfig, params, this);
        }
        mLaunchModel = pageConfig;
        // The interceptors run before super.onCreate and before the content view exists, so they
        // can only work on the model.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        try {
            View decorView = findViewById(android.R.id.content);
            ContentViewHelper contentViewHelper = new ContentViewHelper(decorView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The web view is wired up before the null check, so it is configured even when the
        // activity then finishes.
        initWebView();
        if (mLaunchModel == null) {
            finish();
            return;
        }

        // Order matters: the swipe layout must exist before handleLaunchModel, and loadPage must
        // run before the button setup below, which reads the run-time state that loadPage creates.
        mTitleBarManager = getTitleBarManager();
        mStatusBarManager = getStatusBarManager();
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.attachToActivity(this);
        initStatusPlace();
        handleLaunchModel(mLaunchModel);
        checkHybridPackage();
        loadPage();
        // The status bar becomes transparent while the spacer sized in initStatusPlace keeps its
        // space.
        BridgeUtils.setStatusBarColor(this, Color.TRANSPARENT, true);

        // Adds a default left back-or-close image button and also records its JSON in the run-time
        // state under the LEFT1 key.
        if (mTitleBarManager != null) {
            NavBarItem navBarItem = new NavBarItem();
            navBarItem.id = NavBarItem.ButtonPosition.LEFT1;
            navBarItem.image = NavBarItem.ButtonType.BACK.value;
            navBarItem.role = "left1_close";
            navBarItem.behavior = "backOrClose";
            navBarItem.viewType = "imageView";

            final String param = JsonUtils.toJson(navBarItem);
            try {
                PageData pageData = mWebView.getRunTimeState();
                String buttonKey = NavBarItem.ButtonPosition.LEFT1.value;
                JSONObject buttonJson = new JSONObject(param);
                if (pageData.jsonByKey == null) {
                    // The map is created lazily, on the first button stored.
                    pageData.jsonByKey = new HashMap<>(2);
                }
                pageData.jsonByKey.put(buttonKey, buttonJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((TitleBarManagerImpl) mTitleBarManager).addButton(param, mWebView);

            if (mStatusBarManager != null && ((TitleBarManagerImpl) mTitleBarManager).container != null) {
                ((TitleBarManagerImpl) mTitleBarManager).container.post(new Runnable() {
                    @Override
                    public void run() {
                        String topBarPosition = mLaunchModel.topBarPosition;
                        String topBarLeftColor = mLaunchModel.topBarBgColor;
                        String topBarRightColor = mLaunchModel.topBarBorderColor;
                        String showStatusBar = mLaunchModel.statusBarColorType;

                        // Only the background colour and the status bar colour type reach the
                        // status bar manager, and each only when non-empty.
                        NavBarBaseStyle navBarBaseStyle = new NavBarBaseStyle();
                        if (!AppUtils.isEmptyText(mLaunchModel.topBarBgColor)) {
                            navBarBaseStyle.backgroundColor = mLaunchModel.topBarBgColor;
                        }
                        if (!AppUtils.isEmptyText(mLaunchModel.statusBarColorType)) {
                            navBarBaseStyle.statusBarColorType = mLaunchModel.statusBarColorType;
                        }
                        ((StatusBarManagerImpl) mStatusBarManager).applyStatusBar(JsonUtils.toJson(navBarBaseStyle));
                    }
                });
            }
        }
    }

    /**
     * Sets up cookies for the model's URL, then installs a fresh PageData run-time state and loads
     * the URL; it does nothing unless both the web view and the model exist.
     */
    private void loadPage() {
        final YodaBaseWebView webView = mWebView;
        PageConfig launchModel = mLaunchModel;
        if (webView == null || launchModel == null) {
            return;
        }
        String url = launchModel.url;
        // The lambda captures the local web view, so cookie injection goes to the same view that
        // loads the page.
        JsCallback<Boolean, String> cookieSetter = (sameDomain, host) -> BridgeUtils.injectCookie(webView, sameDomain, host);
        if (!AppUtils.isEmptyText(url)) {
            // Enable cookies for the page's host before loading it
            try {
                String host = AppUtils.getHost(url);
                boolean sameDomain = BridgeUtils.matchesDomain(host, url);
                Context context = webView.getContext();
                if (context != null) {
                    try {
                        CookieSyncManager.createInstance(context);
                        CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setAcceptCookie(true);
                        // Third-party cookie acceptance is set per web view and only exists from
                        // API 21.
                        if (Build.VERSION.SDK_INT >= 21) {
                            cookieManager.setAcceptThirdPartyCookies(webView, true);
                        }
                        cookieSetter.invoke(sameDomain, host);
                        // CookieSyncManager.sync persists cookies before API 21, and
                        // CookieManager.flush does the same from API 21.
                        if (Build.VERSION.SDK_INT < 21) {
                            CookieSyncManager.getInstance().sync();
                        } else {
                            CookieManager.getInstance().flush();
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            } catch (Exception e) {
                HybridLogger.error("CookieInjectHelper setCookie error : ", e.getMessage());
            }
        }
        // This new state replaces any earlier one before the URL loads, so onBackPressed sees this
        // page's backAction.
        PageData pageData = new PageData();
        String pageUrl = launchModel.url;
        String bizId = launchModel.bizId;
        Set<String> allowedUrls = launchModel.allowedUrls;
        String hyId = launchModel.hyId;
        String title = launchModel.title;
        String titleColor = launchModel.titleColor;
        String topBarPosition = launchModel.topBarPosition;
        String topBarBgColor = launchModel.topBarBgColor;
        String topBarBorderColor = launchModel.topBarBorderColor;
        pageData.statusBarColorType = launchModel.statusBarColorType;
        String webviewBgColor = launchModel.webviewBgColor;
        String loadingType = launchModel.loadingType;
        String onSlideBack = launchModel.onSlideBack;
        pageData.checksum = launchModel.backAction;
        webView.mRunTimeState = pageData;
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy, and the field is cleared so it is not
        // destroyed again.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity's own pause handling.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        // The payload uses single quotes, for example {'type': 'pageResume'}.
        EventBus.getInstance().send(mWebView, "resume",
                String.format("{'type': '%s'}", isForeground ? "pageResume" : "appResume"));
    }

    @Override
    public void onStart() {
        super.onStart();
        isForeground = YodaBridge.get().isForeground();
    }

    @Override
    public void onStop() {
        super.onStop();
        // When this app's package owns the top task, the event is "pagePause", since only this
        // page left the screen; otherwise it is "appPause".
        EventBus.getInstance().send(mWebView, "pause",
                StringFormatUtils.format("{'type': '%s'}", new Object[]{isTopActivity() ? "pagePause" : "appPause"}));
    }

    /**
     * "none" turns swipe-back off and "default" turns it on; an empty value or any other value
     * leaves the current setting unchanged.
     */
    public void setSlideBehavior(final String behavior) {
        if (AppUtils.isEmptyText(behavior)) {
            return;
        }

        switch (behavior) {
            case "none":
                mSwipeBackLayout.setSwipeBackEnable(false);
                break;
            case "default":
                mSwipeBackLayout.setSwipeBackEnable(true);
                break;
            default:
                break;
        }
    }

    @Override
    public BridgeChromeClient getWebChromeClient() {
        return null;
    }

    @Override
    public YodaWebViewClient getWebViewClient() {
        return null;
    }

    /**
     * For each registered hybrid package whose hyId appears in the model's allowedUrls and whose
     * loadType equals 3, it starts a download into the app's files directory. For hyId "abc" the
     * target is <filesDir>/abc.
     */
    private void checkHybridPackage() {
        if (mLaunchModel != null
                && mLaunchModel.allowedUrls != null && mLaunchModel.allowedUrls.size() != 0
                && HybridManagerImpl.getInstance().getHybridConfigMap().size() != 0) {
            Collection<HybridPackageInfo> collection = HybridManagerImpl.getInstance().getHybridConfigMap().values();
            for (HybridPackageInfo hybridPackageInfo : collection) {
                if (hybridPackageInfo != null && mLaunchModel.allowedUrls.contains(hybridPackageInfo.hyId)
                        && hybridPackageInfo.loadType == 3) {
                    String finalPath = ShareKit.ShareKitGlobal.appEnvironment.appContext.getFilesDir().getAbsolutePath()
                            + File.separator + hybridPackageInfo.hyId;
                    HybridManagerImpl.getInstance().downloadPackage(hybridPackageInfo.hyId,
                            hybridPackageInfo.packageUrl, false, hybridPackageInfo.checksum, finalPath, null);
                }
            }
        }
    }

    /**
     * Compares the package of the top task's top activity with this app's package; any exception,
     * such as an empty task list, makes the result false.
     */
    private boolean isTopActivity() {
        boolean isTopActivity = false;
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
            String topActivityPackageName = taskInfos.get(0).topActivity.getPackageName();
            if (!AppUtils.isEmptyText(topActivityPackageName) && topActivityPackageName.equals(getPackageName())) {
                isTopActivity = true;
            }
        } catch (Exception e) {
        }
        return isTopActivity;
    }
}
