/*
 * Replies to the page with status 1 and the network type from BridgeUtils under the key net;
 * without a web view, net stays null.
 */
package app.hybrid.bridge;

import telravio.core.util.BridgeUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.bridge.YodaBaseWebView;

public class NetworkTypeHandler extends BaseJsHandler {

    public NetworkTypeHandler(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) {
        NetworkParams data = new NetworkParams();
        data.status = 1;
        if (webView != null) {
            data.network = BridgeUtils.getNetworkType(webView.getContext());
        }
        sendResponse(data, nameSpace, command, null, callbackId);
    }

    public class NetworkParams extends HandlerParams {
        @SerializedName("net")
        public String network;
    }

}
