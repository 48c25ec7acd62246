/*
 * Passes the page's raw params string to the page action manager's loadUrl on the main thread and
 * replies success.
 */
package app.hybrid.bridge;

import app.hybrid.client.ManagerProvider;
import app.util.Checks;

import telravio.core.util.BridgeUtils;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * ui.setSlideBackBehavior: {behavior} decides what an edge swipe does on this page.
 */
public class SetSlideBackFunction extends BaseJsHandler {

    public SetSlideBackFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(final String nameSpace, final String command, final String params, final String callbackId) {
        Checks.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The manager is looked up inside the runnable, on the main thread.
                ManagerProvider provider = BridgeUtils.getManagerProvider(webView);
                if (provider != null && provider.getPageActionManager() != null) {
                    provider.getPageActionManager().loadUrl(params);
                }
            }
        });
        // Success is replied in this call, whatever the runnable finds; no manager means nothing
        // is done.
        sendResponse(nameSpace, command, callbackId);
    }
}
