/*
 * Contract for the Activity that hosts a YodaBaseWebView, giving access to that view and its
 * layout resource id alongside the manager and client provider roles.
 */
package com.kwai.yoda.interfaces;

import app.hybrid.client.WebClientProvider;
import app.hybrid.client.ManagerProvider;

import androidx.annotation.Keep;
import androidx.annotation.LayoutRes;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * 承载WebView的Activity接口
 **/

@Keep
public interface IYodaWebViewActivity extends ManagerProvider, WebClientProvider {

    YodaBaseWebView getWebView();

    @LayoutRes
    int getLayoutResId();

}
