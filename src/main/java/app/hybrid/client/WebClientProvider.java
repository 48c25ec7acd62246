/*
 * Supplies a BridgeChromeClient and a YodaWebViewClient to whoever holds the provider.
 */
package app.hybrid.client;

import app.webview.BridgeChromeClient;
import app.webview.YodaWebViewClient;

/**
 * 承接管理页面组件与H5页面交互职能的类
 */
public interface WebClientProvider {

    BridgeChromeClient getWebChromeClient();

    YodaWebViewClient getWebViewClient();

}
