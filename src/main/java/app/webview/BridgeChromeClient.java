/*
 * Drives injection of the JavaScript bridge script from page-load progress, and forwards page
 * titles and file-chooser requests to the host. Each onProgressChanged bumps a counter kept on the
 * YodaBaseWebView. From the second callback on, the first one per load clears the injected flag
 * and then does one of two things. If the loaded URL passes the web view's security policy check,
 * it schedules the shared InjectJsBridgeTask. Otherwise it clears every JsBridge handler and
 * reports an error. Progress reaching 100 cancels the task's pending retries, and a counter below
 * 2 resets both flags so the next load repeats the cycle.
 */
package app.webview;

import app.hybrid.client.ManagerProvider;
import app.hybrid.result.ResultType;
import app.core.hybrid.util.HybridLogger;
import app.kit.hybrid.util.StringFormatUtils;
import telravio.core.util.BridgeUtils;
import app.common.AppUtils;

import android.annotation.TargetApi;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kwai.yoda.YodaWebView;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeChromeClient extends WebChromeClient {
    /**
     * Set on the first progress-100 callback of a load, so the retry task is cancelled only once;
     * cleared while the counter is below 2.
     */
    public boolean progressDone = false;
    public YodaBaseWebView webView;
    /**
     * Makes the inject-or-reject decision run once per load.
     */
    public boolean pageLoadHandled;
    public InjectJsBridgeTask injectTask;


    /**
     * Bridge script text cached by InjectJsBridgeTask and run by executeScript; empty or null
     * until it has been read from assets.
     */
    public String injectScript;

    public BridgeChromeClient(YodaBaseWebView yodaBaseWebView) {
        this.webView = yodaBaseWebView;

    }

    public void executeScript() {
        if (!AppUtils.isEmptyText(injectScript)) {
            webView.loadUrl(StringFormatUtils.format("javascript:%s", injectScript));

        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);

        int count = this.webView.increaseProgressChangedCount();
        HybridLogger.log("YodaWebChromeClient", StringFormatUtils.format("systemTime = %tc, newProgress = %d", new Date(), newProgress) + ", count = " + count);
        if (injectTask == null) {
            injectTask = new InjectJsBridgeTask(this);
        }

        if (count >= 2) {
            if (!pageLoadHandled) {
                pageLoadHandled = true;

                if (this.webView != null) {
                    this.webView.setInjected(false);

                }

                // A URL that fails the check never gets the script, and all registered handlers
                // are dropped.
                if ((this.webView != null) && (this.webView.mSecurityPolicyChecker.checkUrl(this.webView.getLoadUrl()))) {
                    this.injectTask.schedule();
                } else {

                    if (this.webView != null) {
                        this.webView.getJavascriptBridge().clearHandlers();
                        BridgeUtils.reportError(this.webView, ResultType.OTHER, 200, "security policy check url return false");

                    }
                }
            }

            if (newProgress == 100 && !progressDone) {
                progressDone = true;
                injectTask.cancel();
            }

        } else {
            // Below the second callback the method returns before setProgress is called.
            progressDone = false;
            pageLoadHandled = false;
            return;
        }

        ((YodaWebView) webView).setProgress(newProgress);
    }


    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (this.webView.mLaunchModel.title == null) {
            try {
                if (!title.equals("about:blank")) {
                    JSONObject obj = new JSONObject();
                    obj.put("title", title);
                    BridgeUtils.reportTitle(obj.toString(), this.webView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    @TargetApi(value = 21)
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> value, FileChooserParams params) {
        String acceptType = "*/*";
        String[] acceptTypes = params.getAcceptTypes();
        if (acceptTypes != null && acceptTypes.length != 0) {
            for (String variant : acceptTypes) {
                if (!AppUtils.isEmptyText(variant)) {
                    acceptType = variant;
                    break;
                }
            }
        }

        boolean capture = params.isCaptureEnabled();
        boolean opened = false;
        try {
            ManagerProvider manager = BridgeUtils.getManagerProvider(this.webView);
            if (manager != null && manager.getPageActionManager() != null) {
                manager.getPageActionManager().openFileChooser(acceptType, capture, value, null);
                opened = true;
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        // Returning true means the callback must be answered, so a chooser that could not be
        // opened answers null to cancel the request.
        if (!opened) {
            value.onReceiveValue(null);
        }
        return true;
    }
}
