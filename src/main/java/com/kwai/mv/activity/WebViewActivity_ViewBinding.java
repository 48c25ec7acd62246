package com.kwai.mv.activity;

import app.mv.core.IdRes;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.kwai.mv.widget.MvTitleBar;

import r.b.c;

public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Binds the web view and title bar from the layout. No click handlers are attached here.
     */
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        target.mWebView = c.b(source, IdRes.webview, "field 'mWebView'", WebView.class);
        target.mTvTitle = c.b(source, IdRes.title_bar, "field 'mTvTitle'", MvTitleBar.class);
    }
}
