package app.hybrid.bridge;

import app.hybrid.client.ManagerProvider;

import telravio.core.util.BridgeUtils;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * webview.backOrClose: goes one step back in the page history, or closes the page when there is
 * none.
 */
public class BackOrCloseFunction extends BaseJsHandler {

    public BackOrCloseFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) {
        sendResponse(nameSpace, command, callbackId);
        ManagerProvider provider = BridgeUtils.getManagerProvider(webView);
        if (provider != null && provider.getPageActionManager() != null) {
            provider.getPageActionManager().sendEvent("backOrClose", params);
        }
    }
}
