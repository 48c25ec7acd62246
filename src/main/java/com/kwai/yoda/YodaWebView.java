/*
 * Configures an Android web view that runs page script, exposes one JavaScript bridge object and
 * registers native handlers in five namespaces: system, event, webview, tool and ui. Each
 * constructor runs init, which stores the context, applies the web settings (including an extended
 * user agent) and then adds the bridge and its functions. Four manager getters pass through to the
 * inherited manager provider, and client setup takes the provider's clients or builds default
 * ones. A thin loading bar is added by initLoadingProgressbar, fed by setProgress and
 * setProgressVisibility, and kept at the visible top-left by onScrollChanged.
 */
package com.kwai.yoda;

import sharekit.ShareKit;
import telravio.core.util.BridgeUtils;
import app.webview.BridgeChromeClient;
import app.webview.DrawableResources;
import app.webview.YodaWebViewClient;
import app.hybrid.bridge.AddEventListenerFunction;
import app.hybrid.bridge.BackOrCloseFunction;
import app.hybrid.bridge.CheckAppInstalledFunction;
import app.hybrid.bridge.CloseFunction;
import app.hybrid.bridge.DispatchEventFunction;
import app.hybrid.bridge.GetAppInfoFunction;
import app.hybrid.bridge.GetDeviceInfoFunction;
import app.hybrid.bridge.GetLaunchParamsFunction;
import app.hybrid.bridge.GetLocationHandler;
import app.hybrid.bridge.LaunchAppHandler;
import app.hybrid.bridge.NetworkTypeHandler;
import app.hybrid.bridge.OpenWebPageHandler;
import app.hybrid.bridge.RemoveEventHandler;
import app.hybrid.bridge.SetClientLogFunction;
import app.hybrid.bridge.SetPhysicalBackButtonFunction;
import app.hybrid.bridge.SetSlideBackFunction;
import app.hybrid.bridge.SetStatusBarStyleFunction;
import app.hybrid.bridge.SetTitleFunction;
import app.hybrid.bridge.SetTopBarButtonFunction;
import app.hybrid.bridge.SetTopBarStyleFunction;
import app.hybrid.bridge.TitleBarHandler;
import app.hybrid.bridge.ToastFunction;
import app.hybrid.client.WebClientProvider;
import app.hybrid.client.ManagerProvider;
import app.hybrid.client.PageActionHandler;
import app.hybrid.client.StatusBarManager;
import app.hybrid.client.TitleBarManager;
import app.hybrid.client.ViewComponentManager;
import app.text2.TextHelper;
import app.common.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.annotation.Keep;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * @brief YodaWebView is the custom webview
 */
@Keep
public class YodaWebView
        extends YodaBaseWebView implements ManagerProvider {
    public static final String TAG = "YodaWebView";
    /**
     * Set by init before the settings are applied, because setWebSettings reads it to get the
     * network type and status bar height for the user agent.
     */
    public Context mContext;
    /**
     * Null until initLoadingProgressbar runs; setProgress, setProgressVisibility and
     * onScrollChanged all dereference it, so that method must be called before any of them.
     */
    public ProgressBar mLoadingProgressBar;
    /**
     * Holds the view client that setClientProvider resolved and installed.
     */
    public YodaWebViewClient mYodaWebViewClient;
    /**
     * Holds the chrome client that setClientProvider resolved and installed.
     */
    public BridgeChromeClient mYodaWebChromeClient;
    
    /**
     * Each constructor runs the superclass constructor first and then init, so inherited fields
     * such as the bridge object exist before init uses them.
     */
    public YodaWebView(Context context) {
        super(context);
        this.init(context);
    }
    
    public YodaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }
    
    public YodaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }
    
    /**
     * @brief progressbar drawable, tinted with the launch model's color when one is set.
     */
    private Drawable getProgressBarDrawable() {
        // Color.parseColor throws IllegalArgumentException on an unparsable color string; the
        // default drawable is used then.
        // ClipDrawable clips horizontally from the left, so the bar's level reveals the filled
        // part in proportion to progress.
        if (getLaunchModel() != null
                && BridgeUtils.isNotEmpty(getLaunchModel().progressBarColor)) {
            try {
                return new ClipDrawable(new ColorDrawable(Color.parseColor(getLaunchModel().progressBarColor)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Used when there is no launch model, when its color is empty, or when the color could not
        // be parsed.
        return getResources().getDrawable(DrawableResources.progressbar_webview);
    }
    
    /**
     * @brief webview init.
     */
    private void init(Context context) {
        // Assigned before initWebSettings, since the user agent code below needs this context.
        this.mContext = context;
        this.initWebSettings();
        this.initJavascriptInterface();
        // A debug level above 2 turns on remote debugging of web contents; the call is static, so
        // it applies to every WebView in the process, not only this one.
        if (YodaBridge.get().getConfig().mDebugLevel > 2) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
    
    /**
     * @brief js bridge
     */
    @SuppressLint({"AddJavascriptInterface"})
    private void initJavascriptInterface() {
        // Page script can reach the inherited bridge object as a global named __yodaBridge__; any
        // interface under the name searchBoxJavaBridge_ is then removed.
        addJavascriptInterface(mJavascriptBridge, "__yodaBridge__");
        removeJavascriptInterface("searchBoxJavaBridge_");
        // Native functions are registered only after the bridge object has been added.
        this.initSystem();
    }
    
    /**
     * @brief bridge function.
     */
    private void initSystem() {
        // Each call pairs the name currently held in namespace with a function name and a handler
        // built around this view; namespace is reassigned before each group.
        String namespace = "system";
        this.addSystemFunction(namespace, "getDeviceInfo", new GetDeviceInfoFunction(this));
        this.addSystemFunction(namespace, "getAppInfo", new GetAppInfoFunction(this));
        this.addSystemFunction(namespace, "getNetworkType", new NetworkTypeHandler(this));
        this.addSystemFunction(namespace, "getLocation", new GetLocationHandler(this));
        //event
        namespace = "event";
        this.addSystemFunction(namespace, "addEventListener", new AddEventListenerFunction(this));
        this.addSystemFunction(namespace, "removeEventListener", new RemoveEventHandler(this));
        this.addSystemFunction(namespace, "dispatchEvent", new DispatchEventFunction(this));
        //webview
        namespace = "webview";
        this.addSystemFunction(namespace, "open", new OpenWebPageHandler(this));
        this.addSystemFunction(namespace, "close", new CloseFunction(this));
        this.addSystemFunction(namespace, "getLaunchParams", new GetLaunchParamsFunction(this));
        this.addSystemFunction(namespace, "backOrClose", new BackOrCloseFunction(this));
        //tool
        namespace = "tool";
        this.addSystemFunction(namespace, "checkAppInstalled", new CheckAppInstalledFunction(this));
        this.addSystemFunction(namespace, "launchApp", new LaunchAppHandler(this));
        this.addSystemFunction(namespace, "setClientLog", new SetClientLogFunction(this));
        //UI
        namespace = "ui";
        this.addSystemFunction(namespace, "setTitle", new SetTitleFunction(this));
        this.addSystemFunction(namespace, "setTopBarStyle", new SetTopBarStyleFunction(this));
        this.addSystemFunction(namespace, "setStatusBarStyle", new SetStatusBarStyleFunction(this));
        this.addSystemFunction(namespace, "setSlideBackBehavior", new SetSlideBackFunction(this));
        this.addSystemFunction(namespace, "setPhysicalBackButtonBehavior", new SetPhysicalBackButtonFunction(this));
        this.addSystemFunction(namespace, "removeTopBarButton", new TitleBarHandler(this));
        this.addSystemFunction(namespace, "setTopBarButton", new SetTopBarButtonFunction(this));
        this.addSystemFunction(namespace, "toast", new ToastFunction(this));
    }
    
    /**
     * @brief webview settings.
     */
    private void initWebSettings() {
        // Applies the settings to this view's own WebSettings object.
        setWebSettings(getSettings());
    }
    
    /**
     * @return the PageActionManager
     */
    @Override
    public PageActionHandler getPageActionManager() {
        // Returns null when no manager provider is set, so callers must check the result; the
        // other three getters follow the same rule.
        if (this.mManagerProvider != null) {
            return this.mManagerProvider.getPageActionManager();
        }
        return null;
    }
    
    /**
     * @return the StatusBarManager
     */
    @Override
    public StatusBarManager getStatusBarManager() {
        if (this.mManagerProvider != null) {
            return this.mManagerProvider.getStatusBarManager();
        }
        return null;
    }
    
    /**
     * @return the TitleBarManager
     */
    @Override
    public TitleBarManager getTitleBarManager() {
        if (this.mManagerProvider != null) {
            return this.mManagerProvider.getTitleBarManager();
        }
        return null;
    }
    
    /**
     * @return the ViewComponentManager
     */
    @Override
    public ViewComponentManager getViewComponentManager() {
        if (this.mManagerProvider != null) {
            return this.mManagerProvider.getViewComponentManager();
        }
        return null;
    }
    
    @Override
    public void initLoadingProgressbar() {
        // The horizontal style draws a bar rather than a spinner, and a maximum of 100 lets
        // page-load percentages be passed straight through, e.g. setProgress(50) fills half the
        // width.
        this.mLoadingProgressBar =
                new ProgressBar(this.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        this.mLoadingProgressBar.setProgressDrawable(this.getProgressBarDrawable());
        this.mLoadingProgressBar.setMax(100);
        // The bar is shown only when a launch model exists and asks for it; INVISIBLE hides it but
        // still reserves its layout space.
        if (this.getLaunchModel() != null && this.getLaunchModel().showProgressBar) {
            this.mLoadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            this.mLoadingProgressBar.setVisibility(View.INVISIBLE);
        }
        // Height is 3dp rounded to whole pixels, e.g. density 2.75 gives
        // 2.75 * 3 + 0.5 = 8.75, cast to 8 px. addView turns these plain params into
        // AbsoluteLayout params, which the cast in onScrollChanged relies on.
        this.addView(this.mLoadingProgressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(
                this.getContext().getResources().getDisplayMetrics().density * 3.0F + 0.5F)));
    }
    
    /**
     * @brief load url in webview.
     * @param url
     */
    @Override
    public void loadUrl(String url) {
        // Passes the URL to the superclass unchanged.
        super.loadUrl(url);
    }
    
    /**
     * @brief progressbar position.
     * @param scrollX
     * @param scrollY
     * @param oldScrollX
     * @param oldScrollY
     */
    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The web view lays children out in content coordinates, so moving the bar to the current
        // scroll offset keeps it at the top-left of the viewport; e.g. with scrollY at 400 the bar
        // sits at y 400 in the content, which is the top edge of the screen.
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams)this.mLoadingProgressBar.getLayoutParams();
        layoutParams.x = scrollX;
        layoutParams.y = scrollY;
        this.mLoadingProgressBar.setLayoutParams(layoutParams);
        // The superclass is told about the scroll only after the bar has been moved.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
    }
    
    /**
     * {@inheritDoc}
     * @brief WebClientProvider input.
     * @param provider
     */
    @Override
    public void setClientProvider(WebClientProvider provider) {
        // The superclass call runs before the getters read mClientProvider.
        super.setClientProvider(provider);
        // Neither getter can return null, since each falls back to a newly built client, so both
        // clients are always installed through the superclass setters.
        this.mYodaWebChromeClient = this.getWebChromeClient();
        if (this.mYodaWebChromeClient != null) {
            super.setWebChromeClient(this.mYodaWebChromeClient);
        }
        
        this.mYodaWebViewClient = this.getWebViewClient();
        if (this.mYodaWebViewClient != null) {
            super.setWebViewClient(this.mYodaWebViewClient);
        }
    }
    
    /**
     * @brief sets the loading progress.
     */
    public void setProgress(int progress) {
        // The value is clamped to the range from 0 to the maximum of 100.
        this.mLoadingProgressBar.setProgress(progress);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setProgressVisibility(int visibility) {
        // The requested visibility is honored only when the launch model asks for a bar; otherwise
        // the bar is faded to INVISIBLE whatever the argument, using the platform's short
        // animation duration.
        if (this.getLaunchModel() != null && this.getLaunchModel().showProgressBar) {
            BridgeUtils.animateVisibility(this.mLoadingProgressBar, visibility,
                    this.getResources().getInteger(android.R.integer.config_shortAnimTime), null);
        } else {
            BridgeUtils.animateVisibility(this.mLoadingProgressBar, View.INVISIBLE,
                    this.getResources().getInteger(android.R.integer.config_shortAnimTime), null);
        }
    }
    
    /**
     * @param settings WebSettings
     * @brief main in web settings.
     */
    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void setWebSettings(WebSettings settings) {
        // A null settings object skips all configuration.
        if (settings != null) {
            try {
                // A failure to enable JavaScript is only logged, so the remaining settings are
                // still applied.
                settings.setJavaScriptEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            
            int debugLevel = YodaBridge.get().getConfig().mDebugLevel;
            
            // Plugins and every form of file access are turned off, including script in file URLs
            // reaching other file or web origins.
            settings.setPluginState(WebSettings.PluginState.OFF);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccess(false);
            
            // Mixed-content control exists only from API 21; compatibility mode lets some insecure
            // subresources load on secure pages.
            if(Build.VERSION.SDK_INT >= 21){
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            
            // When the application context reports a network connection, normal cache rules apply;
            // offline, cached copies are used even if expired, and the network only when nothing
            // is cached.
            if (AppUtils.isNetworkConnected(ShareKit.ShareKitGlobal.appEnvironment.appContext)) {
                this.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                this.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            
            // Lets media start playing without a user gesture.
            settings.setMediaPlaybackRequiresUserGesture(false);
            
            // The user agent becomes the original string followed by space-separated name/value
            // tokens: a product token with its version, NetType with the current network type, and
            // StatusHT with the status bar height.
            StringBuilder builder =
                    (new StringBuilder()).append(settings.getUserAgentString()).append(" ").append("Yoda").append("/");
            
            TextHelper.appendFourStrings(builder, "1.0.8.1", " ", "NetType", "/");
            builder.append(BridgeUtils.getNetworkType(this.mContext)).append(" ").append("StatusHT").append("/");
            // The status bar height is converted from pixels to dp and truncated, e.g. 72 px at
            // density 2.75 gives 26.18, which becomes 26.
            builder.append((int)((float)BridgeUtils.getStatusBarHeight(this.mContext) / this.mContext.getResources().getDisplayMetrics().density));
            
            settings.setUserAgentString(builder.toString());
        }
        
    }
    
    /**
     * @return the WebChromeClient
     */
    @Override
    public BridgeChromeClient getWebChromeClient() {
        // Uses the provider's chrome client only when the provider and its client are both
        // non-null; otherwise it builds a new BridgeChromeClient on every call.
        return this.mClientProvider != null && this.mClientProvider.getWebChromeClient() != null ?
                this.mClientProvider.getWebChromeClient() : new BridgeChromeClient(this);
    }
    
    /**
     * @return the YodaWebViewClient
     */
    @Override
    public YodaWebViewClient getWebViewClient() {
        // Same rule as the chrome client: the provider's view client when present, else a new
        // YodaWebViewClient on each call.
        return this.mClientProvider != null && this.mClientProvider.getWebViewClient() != null ?
                this.mClientProvider.getWebViewClient() : new YodaWebViewClient(this);
    }
}
