/*
 * Stores the behavior value from the page's params in the web view's run-time state and replies
 * success.
 */
package app.hybrid.bridge;

import app.webview.BridgeException;

import com.kwai.yoda.bridge.YodaBaseWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ui.setPhysicalBackButtonBehavior: {behavior} is kept in the page's run-time state, where the
 * back key reads it.
 */
public class SetPhysicalBackButtonFunction extends BaseJsHandler {

    public SetPhysicalBackButtonFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) throws BridgeException, JSONException {
        // Without a web view or its run-time state the call fails with code 125008.
        if (webView == null || webView.getRunTimeState() == null) {
            throw new BridgeException(125008, "set physical back button behavior fail");
        }
        // A missing behavior key stores an empty string; malformed params throw JSONException.
        webView.getRunTimeState().checksum = new JSONObject(params).optString("behavior");
        sendResponse(nameSpace, command, callbackId);
    }
}
