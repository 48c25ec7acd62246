/*
 * Opens another app on request from the page. A non-empty scheme wins and is opened as an
 * ACTION_VIEW intent. Otherwise identifier is looked up as an installed package's launch intent.
 * On success the handler replies with status 1 and launched true. Failures are thrown as
 * BridgeException: 125003 when launching fails, 125007 when both fields are empty.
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

public class LaunchAppHandler extends BaseJsHandler {

    public LaunchAppHandler(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(final String nameSpace, final String command, String params, String callbackId) throws BridgeException, JSONException {
        // optString returns an empty string for a missing key, so absent fields fall through to
        // the empty checks below.
        JSONObject jsonObject = new JSONObject(params);
        String scheme = jsonObject.optString("scheme");
        String packageName = jsonObject.optString("identifier");

        // Without a web view there is no context to start from, so the handler returns without any
        // reply.
        if (webView == null) return;

        if (!TextUtils.isEmpty(scheme)) {
            try {
                Uri uri = Uri.parse(scheme);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The new-task flag lets startActivity work even when the web view's context is
                // not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webView.getContext().startActivity(intent);
                LaunchParams launchParams = new LaunchParams();
                launchParams.status = 1;
                launchParams.launched = true;
                sendResponse(launchParams, nameSpace, command, null, callbackId);
            } catch (Exception e) {
                throw new BridgeException(125003, e.getMessage());
            }
        } else if (!TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = webView.getContext().getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            if (intent == null) {
                throw new BridgeException(125003, "app is not installed");
            }
            webView.getContext().startActivity(intent);
            LaunchParams launchParams = new LaunchParams();
            launchParams.status = 1;
            launchParams.launched = true;
            sendResponse(launchParams, nameSpace, command, null, callbackId);
        } else {
            throw new BridgeException(125007, "param is invalid");
        }
    }

    public class LaunchParams extends HandlerParams {
        @SerializedName("launched")
        public boolean launched;
    }
}
