/*
 * Fills WebViewActivity's two view fields by id from the source view. findRequiredViewAsType
 * throws if a view is missing or of the wrong type, and unbind leaves both fields set.
 */
package com.kwai.mv.activity;

import app.mv.core.IdRes;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.kwai.mv.widget.MvTitleBar;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        target.mWebView = Utils.findRequiredViewAsType(source, IdRes.webview, "field 'mWebView'", WebView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'mTvTitle'", MvTitleBar.class);
    }

    @Override
    public void unbind() {
    }
}
