/*
 * Parses params into EventData and removes that event for this web view from the EventBus, then
 * replies with success. A null web view or null EventData throws BridgeException 125008.
 */
package app.hybrid.bridge;

import app.sdk.hybrid.event.EventBus;
import app.sdk.hybrid.event.EventData;
import app.core.hybrid.util.JsonUtils;
import app.webview.BridgeException;

import com.kwai.yoda.bridge.YodaBaseWebView;

public class RemoveEventHandler extends BaseJsHandler {

    public RemoveEventHandler(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) throws BridgeException {
        EventData eventData = JsonUtils.fromJson(params, EventData.class);
        if (webView == null || eventData == null) {
            throw new BridgeException(125008, "removeEvent fail");
        } else {
            EventBus.getInstance().remove(webView, eventData);
            sendResponse(nameSpace, command, callbackId);
        }
    }
}
