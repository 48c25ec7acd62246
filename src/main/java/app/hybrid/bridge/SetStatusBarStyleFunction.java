/*
 * Applies the page's status bar style params through the status bar manager on the main thread and
 * replies success.
 */
package app.hybrid.bridge;

import app.hybrid.client.ManagerProvider;
import app.manager.impl.StatusBarManagerImpl;
import app.util.Checks;

import telravio.core.util.BridgeUtils;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * ui.setStatusBarStyle: the status bar's position, background and text theme.
 */
public class SetStatusBarStyleFunction extends BaseJsHandler {

    public SetStatusBarStyleFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(final String nameSpace, final String command, final String params, final String callbackId) {
        Checks.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ManagerProvider provider = BridgeUtils.getManagerProvider(webView);
                // The manager is cast to StatusBarManagerImpl, the type that offers
                // applyStatusBar.
                if (provider != null && provider.getStatusBarManager() != null) {
                    ((StatusBarManagerImpl) provider.getStatusBarManager()).applyStatusBar(params);
                }
            }
        });
        // The reply is sent from this call and reports success even when no manager is found.
        sendResponse(nameSpace, command, callbackId);
    }
}
