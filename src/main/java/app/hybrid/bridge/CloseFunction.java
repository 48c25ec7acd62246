/*
 * Replies success to the page, then asks the page action manager to close the page, passing the
 * raw params along.
 */
package app.hybrid.bridge;

import app.hybrid.client.ManagerProvider;

import telravio.core.util.BridgeUtils;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * webview.close: closes the web page whatever its history.
 */
public class CloseFunction extends BaseJsHandler {

    public CloseFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) {
        // The reply goes first and is sent even when no manager is found.
        sendResponse(nameSpace, command, callbackId);
        ManagerProvider provider = BridgeUtils.getManagerProvider(webView);
        if (provider != null && provider.getPageActionManager() != null) {
            provider.getPageActionManager().sendEvent("close", params);
        }
    }
}
