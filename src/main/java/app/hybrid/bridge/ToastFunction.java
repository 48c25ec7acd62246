/*
 * Handles ui.toast. It reads "text" from the JSON params and shows it as a short toast on the main
 * thread. The call is then answered.
 */
package app.hybrid.bridge;

import android.text.TextUtils;
import android.widget.Toast;

import app.util.Checks;

import com.kwai.yoda.bridge.YodaBaseWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ui.toast: {text} shows a short toast; empty text shows nothing.
 */
public class ToastFunction extends BaseJsHandler {

    public ToastFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) throws JSONException {
        // Params that are not valid JSON throw JSONException here, before any response is sent. A
        // missing key gives an empty string.
        final String text = new JSONObject(params).optString("text");
        // The check happens before scheduling, so empty text and a missing web view skip the
        // toast, though the response is still sent.
        if (webView != null && !TextUtils.isEmpty(text)) {
            Checks.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(webView.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
        sendResponse(nameSpace, command, callbackId);
    }
}
