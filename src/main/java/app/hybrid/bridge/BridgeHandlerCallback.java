package app.hybrid.bridge;

import app.webview.BridgeException;

import org.json.JSONException;

public interface BridgeHandlerCallback {

    void handle(String callbackId, String command, String data, String identifier) throws BridgeException, JSONException;

    void onFinish(long finishTime);
}
