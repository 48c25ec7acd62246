/*
 * Wires the retry button inside the error layout: a tap shows the web view again, hides the error
 * layout and reloads the page. Both views are looked up by id inside the view passed in, which
 * must contain the error layout and its retry button when this object is built.
 */
package app.manager.impl;

import com.platform.hybrid.R;
import app.hybrid.client.ViewComponentManager;

import android.view.View;

import com.kwai.yoda.bridge.YodaBaseWebView;

public class ViewComponentManagerImpl implements ViewComponentManager {

    public View errorView;
    public YodaBaseWebView webView;

    public ViewComponentManagerImpl(View view) {
        this.errorView = view.findViewById(R.id.error_layout);
        this.webView = view.findViewById(R.id.yoda_web_view);
        View retryButton = errorView.findViewById(R.id.retry_btn);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                webView.reload();
            }
        });
    }
}
