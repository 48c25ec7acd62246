/*
 * Handles ui.setTopBarStyle. On the main thread it passes the raw params string to the title bar
 * manager's setTitleBarMode, then answers the call. Unlike the title and button calls, the web
 * view is not passed on.
 */
package app.hybrid.bridge;

import app.hybrid.client.ManagerProvider;
import app.manager.impl.TitleBarManagerImpl;
import app.util.Checks;

import telravio.core.util.BridgeUtils;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * ui.setTopBarStyle: the top bar's position ("fixed", "default" or "none") and colours.
 */
public class SetTopBarStyleFunction extends BaseJsHandler {

    public SetTopBarStyleFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(final String nameSpace, final String command, final String params, final String callbackId) {
        Checks.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ManagerProvider provider = BridgeUtils.getManagerProvider(webView);
                // If there is no provider or no title bar manager, the style request is ignored
                // without any error.
                if (provider != null && provider.getTitleBarManager() != null) {
                    ((TitleBarManagerImpl) provider.getTitleBarManager()).setTitleBarMode(params);
                }
            }
        });
        // The response does not say whether the style was applied.
        sendResponse(nameSpace, command, callbackId);
    }
}
