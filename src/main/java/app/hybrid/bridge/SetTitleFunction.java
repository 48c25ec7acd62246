/*
 * Handles ui.setTitle. On the main thread it looks up the web view's manager provider and passes
 * the raw params string and the web view to the title bar manager's setCenterTitle. The call is
 * answered through sendResponse in every case.
 */
package app.hybrid.bridge;

import app.hybrid.client.ManagerProvider;
import app.manager.impl.TitleBarManagerImpl;
import app.util.Checks;

import telravio.core.util.BridgeUtils;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * ui.setTitle: shows the given title in the middle of the top bar.
 */
public class SetTitleFunction extends BaseJsHandler {

    public SetTitleFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(final String nameSpace, final String command, final String params, final String callbackId) {
        Checks.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ManagerProvider provider = BridgeUtils.getManagerProvider(webView);
                // If there is no provider or no title bar manager, the title is skipped without
                // any error.
                if (provider != null && provider.getTitleBarManager() != null) {
                    ((TitleBarManagerImpl) provider.getTitleBarManager()).setCenterTitle(params, webView);
                }
            }
        });
        // The response carries no result, so the page cannot tell whether a title bar was found
        // and the title set.
        sendResponse(nameSpace, command, callbackId);
    }
}
