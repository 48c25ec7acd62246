/*
 * Shows a URL in a WebView under a title bar. launch packs the title and url extras, and onCreate
 * inflates the layout, binds the views, then reads the extras back.
 */
package com.kwai.mv.activity;

import app.common.AppUtils;
import app.mv.core.LayoutRes;
import app.res.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.kwai.mv.widget.MvTitleBar;

public class WebViewActivity extends BaseActivity {

    /**
     * The extra keys "title" and "url" must match the keys read in onCreate.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public WebView mWebView;
    public MvTitleBar mTvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_web);
        AppUtils.setStatusBarColorDefault(this);
        // Must come after setContentView because the views are looked up in the inflated layout,
        // and mWebView and mTvTitle stay null until this runs.
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the bar's own title unchanged.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setTitle(title);
        }
        mTvTitle.setStartViewClickListener((v) -> finish());
        String url = getIntent().getStringExtra("url");
        // A missing url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public String getPageName() {
        return "WebViewActivity";
    }
}
