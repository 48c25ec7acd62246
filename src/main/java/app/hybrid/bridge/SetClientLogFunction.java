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
    public void handle(String callbackId, String command, String params, String identifier) {
        HybridLogger.log("YodaClientLog", params == null ? "" : params);
        sendResponse(callbackId, command, identifier);
    }
}
