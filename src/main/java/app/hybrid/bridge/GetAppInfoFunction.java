/*
 * Fills an app-info reply from the build config and sends it with result 1.
 */
package app.hybrid.bridge;

import app.res.MvBuildConfig;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.bridge.YodaBaseWebView;

/**
 * system.getAppInfo: the app's package name, version name and version code.
 */
public class GetAppInfoFunction extends BaseJsHandler {

    public GetAppInfoFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) {
        AppInfoParams data = new AppInfoParams();
        data.status = 1;
        // The package name is read from the web view's context when one exists, else the
        // build-time application id is used.
        data.appId = webView != null ? webView.getContext().getPackageName() : MvBuildConfig.APPLICATION_ID;
        data.appVersion = MvBuildConfig.VERSION_NAME;
        data.appVersionCode = MvBuildConfig.VERSION_CODE;
        // Reply fields take the names given by SerializedName, with status sent as result.
        sendResponse(data, nameSpace, command, null, callbackId);
    }

    public class AppInfoParams extends HandlerParams {
        @SerializedName("appId")
        public String appId;

        @SerializedName("appVersion")
        public String appVersion;

        @SerializedName("appVersionCode")
        public int appVersionCode;
    }
}
