/*
 * Hides a title bar button described by params. The hide is posted to the main thread, while the
 * kit refresh and the success reply happen at once on the calling thread. The page can therefore
 * get its reply before the button is hidden.
 */
package app.hybrid.bridge;

import app.hybrid.client.ManagerProvider;
import app.manager.impl.TitleBarManagerImpl;

import telravio.core.util.BridgeUtils;

import com.kwai.yoda.bridge.YodaBaseWebView;

import sharekit.ShareKit;
import sharekit.util.ThreadUtils;

public class TitleBarHandler extends BaseJsHandler {

    public TitleBarHandler(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(final String nameSpace, final String command, final String params, final String callbackId) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The provider is looked up inside the runnable, when it runs on the main thread,
                // not when the command arrives.
                ManagerProvider provider = BridgeUtils.getManagerProvider(webView);
                if (provider != null && provider.getTitleBarManager() != null) {
                    ((TitleBarManagerImpl) provider.getTitleBarManager()).hideButton(params, webView);
                }
            }
        });
        ShareKit.ShareKitGlobal.appEnvironment.getKit().refresh();
        sendResponse(nameSpace, command, callbackId);
    }
}
