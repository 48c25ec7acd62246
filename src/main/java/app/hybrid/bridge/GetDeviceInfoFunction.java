/*
 * Collects device facts from Build, the default locale and the web view's display metrics into one
 * reply with result 1.
 */
package app.hybrid.bridge;

import android.os.Build;
import android.util.DisplayMetrics;

import app.cache.DeviceIdHelper;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.Locale;

/**
 * system.getDeviceInfo: the device id, maker, model, system version, language and screen size in
 * pixels.
 */
public class GetDeviceInfoFunction extends BaseJsHandler {

    public GetDeviceInfoFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) {
        // Status 1 is serialized as result 1, the success value the other handlers send.
        DeviceInfoParams data = new DeviceInfoParams();
        data.status = 1;
        data.manufacturer = Build.MANUFACTURER;
        data.model = Build.MODEL;
        data.systemVersion = Build.VERSION.RELEASE;
        // Locale.toString gives the language and region joined by an underscore, such as en_US.
        data.locale = Locale.getDefault().toString();
        // Without a web view the reply still goes out, with deviceId null and both screen sizes 0.
        if (webView != null) {
            data.deviceId = DeviceIdHelper.getDeviceId(webView.getContext());
            // Sizes in pixels from the web view's resources, so width and height swap with
            // orientation.
            DisplayMetrics metrics = webView.getResources().getDisplayMetrics();
            data.screenWidth = metrics.widthPixels;
            data.screenHeight = metrics.heightPixels;
        }
        sendResponse(data, nameSpace, command, null, callbackId);
    }

    public class DeviceInfoParams extends HandlerParams {
        @SerializedName("deviceId")
        public String deviceId;

        @SerializedName("manufacturer")
        public String manufacturer;

        @SerializedName("model")
        public String model;

        @SerializedName("systemVersion")
        public String systemVersion;

        @SerializedName("locale")
        public String locale;

        @SerializedName("screenWidth")
        public int screenWidth;

        @SerializedName("screenHeight")
        public int screenHeight;
    }
}
