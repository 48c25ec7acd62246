package app.hybrid.bridge;

import app.core.hybrid.util.JsonUtils;
import app.kit.hybrid.util.StringFormatUtils;
import app.webview.JsBridge;

import com.kwai.yoda.bridge.YodaBaseWebView;

import org.json.JSONObject;

import telravio.core.util.BridgeUtils;

/**
 * Base of the functions the web view offers to the page. JsBridge calls handle with the namespace,
 * the command, the JSON parameters and the page's callback id; the reply goes back through the
 * bridge to that callback.
 */
public abstract class BaseJsHandler implements BridgeHandlerCallback {

    public YodaBaseWebView webView;

    /** When the call reached the bridge; replies are reported against it. */
    public long startTime;

    public BaseJsHandler(YodaBaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onFinish(long finishTime) {
        startTime = finishTime;
    }

    public void sendResponse(HandlerParams params, String nameSpace, String command, String message, String callbackId) {
        reply(nameSpace, command, callbackId, JsonUtils.toJson(params), params.status, message);
    }

    public void sendResponse(String nameSpace, String command, String callbackId) {
        reply(nameSpace, command, callbackId, StringFormatUtils.format("{\"result\":%d}", 1), 1, null);
    }

    public void sendResult(HandlerParams params, String nameSpace, String command, String message, String callbackId) {
        sendResponse(params, nameSpace, command, message, callbackId);
    }

    public void sendCallback(String nameSpace, String command, String callbackId) {
        sendResponse(nameSpace, command, callbackId);
    }

    public void sendError(String nameSpace, String command, int code, String message, String callbackId) {
        String result = StringFormatUtils.format("{\"result\":%d,\"message\":%s}", code,
                JSONObject.quote(String.valueOf(message)));
        reply(nameSpace, command, callbackId, result, code, message);
    }

    private void reply(String nameSpace, String command, String callbackId, String result, int code, String message) {
        YodaBaseWebView view = webView;
        if (view == null) {
            return;
        }
        JsBridge bridge = view.getJavascriptBridge();
        if (bridge != null) {
            bridge.sendCallback(callbackId, result);
        }
        BridgeUtils.reportResult(view, startTime, nameSpace, command, null, code, message);
    }
}
