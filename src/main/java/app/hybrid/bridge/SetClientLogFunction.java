/*
 * Writes the page's raw params string to the hybrid log under a fixed tag and replies success.
 */
package app.hybrid.bridge;

import app.core.hybrid.util.HybridLogger;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * tool.setClientLog: writes the page's log text to the client log.
 */
public class SetClientLogFunction extends BaseJsHandler {

    public SetClientLogFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) {
        // A null params string is logged as empty.
        HybridLogger.log("YodaClientLog", params == null ? "" : params);
        sendResponse(nameSpace, command, callbackId);
    }
}
