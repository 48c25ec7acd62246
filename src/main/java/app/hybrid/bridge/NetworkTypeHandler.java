package app.hybrid.bridge;

import telravio.core.util.BridgeUtils;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.bridge.YodaBaseWebView;

public class NetworkTypeHandler extends BaseJsHandler {

    public NetworkTypeHandler(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String callbackId, String command, String params, String identifier) {
        NetworkParams data = new NetworkParams();
        data.status = 1;
        if (webView != null) {
            data.network = BridgeUtils.getNetworkType(webView.getContext());
        }
        sendResponse(data, callbackId, command, null, identifier);
    }

    public class NetworkParams extends HandlerParams {
        @SerializedName("net")
        public String network;
    }

}
