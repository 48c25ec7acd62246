/*
 * Bridge handler that fails with code 125008 when no kit is available. Otherwise it prepares and
 * warms up the kit and replies to the page with status 1.
 */
package app.hybrid.bridge;

import app.webview.BridgeException;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.bridge.YodaBaseWebView;

import sharekit.ShareKit;
import sharekit.core.KitCore;

public class GetLocationHandler extends BaseJsHandler {

    public GetLocationHandler(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) throws BridgeException {
        if (ShareKit.ShareKitGlobal.appEnvironment.getKit() == null) {
            throw new BridgeException(125008, "getConfig fail");
        }
        LocationParams locationParams = new LocationParams();
        locationParams.status = 1;
        ((KitCore) ShareKit.ShareKitGlobal.appEnvironment.getKit()).prepare();
        ((KitCore) ShareKit.ShareKitGlobal.appEnvironment.getKit()).warmUp();
        sendResponse(locationParams, nameSpace, command, null, callbackId);
    }

    /**
     * Reply payload with the keys lat and lon, added to the HandlerParams fields.
     */
    public class LocationParams extends HandlerParams {
        @SerializedName("lat")
        public String latitude;
        @SerializedName("lon")
        public String longitude;
    }
}
