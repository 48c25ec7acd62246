/*
 * Answers whether the device has an app for a package name or a URL scheme the page gives. A
 * package name is checked with the package manager; only when it is absent is the scheme resolved
 * as a view intent. The reply carries result 1 and the installed flag.
 */
package app.hybrid.bridge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import app.webview.BridgeException;

import com.google.gson.annotations.SerializedName;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * tool.checkAppInstalled: {identifier} (a package name) or {scheme}; replies whether an app on
 * the device answers it.
 */
public class CheckAppInstalledFunction extends BaseJsHandler {

    public CheckAppInstalledFunction(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(String nameSpace, String command, String params, String callbackId) throws BridgeException, JSONException {
        JSONObject jsonObject = new JSONObject(params);
        String scheme = jsonObject.optString("scheme");
        String packageName = jsonObject.optString("identifier");
        // optString gives an empty string for a missing key, so a call with neither key fails with
        // code 125007; malformed params throw JSONException before this.
        if (webView == null || (TextUtils.isEmpty(scheme) && TextUtils.isEmpty(packageName))) {
            throw new BridgeException(125007, "param is invalid");
        }
        PackageManager packageManager = webView.getContext().getPackageManager();
        InstalledParams installedParams = new InstalledParams();
        installedParams.status = 1;
        // identifier wins when both keys are set; the scheme is then ignored.
        if (!TextUtils.isEmpty(packageName)) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                installedParams.installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installedParams.installed = false;
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            // True when some activity can view the parsed scheme URI.
            installedParams.installed = intent.resolveActivity(packageManager) != null;
        }
        sendResponse(installedParams, nameSpace, command, null, callbackId);
    }

    public class InstalledParams extends HandlerParams {
        @SerializedName("installed")
        public boolean installed;
    }
}
