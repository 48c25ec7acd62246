/*
 * Contract for bridge commands: handle takes namespace, command, JSON params and a callback id.
 */
package app.hybrid.bridge;

import app.webview.BridgeException;

import org.json.JSONException;

public interface BridgeHandlerCallback {

    void handle(String nameSpace, String command, String params, String callbackId) throws BridgeException, JSONException;

    void onFinish(long finishTime);
}
