/*
 * Posts an event from the page to the shared event bus for this web view and replies success once
 * it is posted.
 */
package app.hybrid.bridge;

import app.sdk.hybrid.event.EventBus;
import app.webview.BridgeException;

import com.kwai.yoda.bridge.YodaBaseWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * event.dispatchEvent: {type, data}; the event goes to every listener of that type on this page.
 */
public class DispatchEventFunction extends BaseJsHandler {

    public DispatchEventFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) throws BridgeException, JSONException {
        JSONObject event = new JSONObject(params);
        String type = event.optString("type");
        // A missing type reads as empty and fails with code 125008; malformed params throw
        // JSONException before this check.
        if (webView == null || type.isEmpty()) {
            throw new BridgeException(125008, "dispatchEvent fail");
        }
        // The whole params string is posted, not only its data field.
        EventBus.getInstance().post(webView, type, params);
        sendResponse(nameSpace, command, callbackId);
    }
}
