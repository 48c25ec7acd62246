/*
 * Registers a page listener on the shared event bus for this web view, keyed by the parsed event
 * data, and replies success.
 */
package app.hybrid.bridge;

import app.sdk.hybrid.event.EventBus;
import app.sdk.hybrid.event.EventData;
import app.core.hybrid.util.JsonUtils;
import app.webview.BridgeException;

import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * event.addEventListener: {type, listener}; events of that type reach the page's listener.
 */
public class AddEventListenerFunction extends BaseJsHandler {

    public AddEventListenerFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) throws BridgeException {
        EventData eventData = JsonUtils.fromJson(params, EventData.class);
        // Either no web view or params that yield no event data fail the call with code 125008.
        if (webView == null || eventData == null) {
            throw new BridgeException(125008, "addEvent fail");
        } else {
            EventBus.getInstance().add(webView, eventData);
            sendResponse(nameSpace, command, callbackId);
        }
    }
}
