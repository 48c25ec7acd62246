/*
 * Returns the page's launch model to the page: its extra config JSON as data and its config JSON
 * as launchOptions, both parsed so they nest as JSON objects in the reply.
 */
package app.hybrid.bridge;

import app.model2.PageConfig;
import app.webview.BridgeException;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * webview.getLaunchParams: the data the page was opened with (webview.open's data) and its launch
 * options.
 */
public class GetLaunchParamsFunction extends BaseJsHandler {

    public GetLaunchParamsFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) throws BridgeException {
        PageConfig launchModel = webView == null ? null : webView.getLaunchModel();
        // No web view or no launch model fails with code 125008.
        if (launchModel == null) {
            throw new BridgeException(125008, "no launch params");
        }
        LaunchParams data = new LaunchParams();
        data.status = 1;
        // A null string becomes an empty object; text that is not valid JSON makes JsonParser
        // throw.
        data.data = JsonParser.parseString(launchModel.extraConfigJson == null ? "{}" : launchModel.extraConfigJson);
        data.launchOptions = JsonParser.parseString(launchModel.configJson == null ? "{}" : launchModel.configJson);
        sendResponse(data, nameSpace, command, null, callbackId);
    }

    public class LaunchParams extends HandlerParams {
        @SerializedName("data")
        public JsonElement data;

        @SerializedName("launchOptions")
        public JsonElement launchOptions;
    }
}
