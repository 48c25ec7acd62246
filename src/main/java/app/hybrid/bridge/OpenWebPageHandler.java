/*
 * Opens a web page in a new YodaWebViewActivity. It builds a PageConfig from the url, from options
 * packed into the url's __launch_options__ query parameter, and from the request's name, data,
 * bizId and launchOptions fields. The config is first passed to the page action manager's
 * updatePage. Then either error 125007 is sent because the built page name is empty, or the
 * activity is started and success is replied.
 */
package app.hybrid.bridge;

import app.hybrid.client.ManagerProvider;
import app.manager.impl.PageActionManagerImpl;
import app.model2.PageConfig;

import android.net.Uri;
import android.text.TextUtils;

import androidx.core.util.Pair;

import telravio.core.util.BridgeUtils;

import com.kwai.yoda.YodaWebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.common.AppUtils;
import app.core.hybrid.util.HybridLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenWebPageHandler extends BaseJsHandler {

    public OpenWebPageHandler(YodaBaseWebView yodaBaseWebView) {
        super(yodaBaseWebView);
    }

    @Override
    public void handle(final String nameSpace, final String command, String params, String callbackId) throws JSONException {
        JSONObject data = new JSONObject(params);
        String url = data.optString("url");
        PageConfig.PageConfigBuilder pageConfigBuilder = new PageConfig.PageConfigBuilder(AppUtils.nullToEmpty(url));
        pageConfigBuilder.url = url;
        Uri uri = Uri.parse(url);

        // The parameter holds &-separated key=value pairs, and each pair is URL-decoded again
        // before splitting. For example, title=hi%20there gives key title and value hi there,
        // while k=v=w gives key k and value v, since parts after the second are dropped.
        if (uri.getQueryParameter("__launch_options__") != null) {
            String launch_options_str = uri.getQueryParameter("__launch_options__");
            if (!TextUtils.isEmpty(launch_options_str)) {
                String[] options = launch_options_str.split("&");
                if (options.length > 0) {
                    for (String option : options) {
                        // Requiring an equals sign, together with split limit -1, guarantees two
                        // parts: a=, which would otherwise give a single part, gives a and an
                        // empty value.
                        if (!TextUtils.isEmpty(option) && option.contains("=")) {
                            try {
                                String[] keyValue = URLDecoder.decode(option, "UTF-8").split("=", -1);
                                Pair<String, String> launchOption = new Pair<>(keyValue[0], keyValue[1]);
                                HybridLogger.log("parseLaunchOptions",
                                        "key = " + launchOption.first + ", value = " + launchOption.second);
                                // BridgeUtils.parseLaunchOption applies each decoded pair to the
                                // builder.
                                BridgeUtils.parseLaunchOption(launchOption, pageConfigBuilder);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // The fields below are set after the url options, so they overwrite those values. name and
        // bizId become empty strings when absent.
        JSONObject launchOptions = data.optJSONObject("launchOptions");
        pageConfigBuilder.pageTag = data.optString("name");
        pageConfigBuilder.extraConfig = data.optJSONObject("data");
        pageConfigBuilder.bizId = data.optString("bizId");

        if (launchOptions != null) {
            // Unlike the checked fields below, topBarPosition and title are set even when empty.
            pageConfigBuilder.setTopBarPosition(launchOptions.optString("topBarPosition"));
            pageConfigBuilder.title = launchOptions.optString("title");

            String titleColor = launchOptions.optString("titleColor");
            // Colors are applied only when isValidColor accepts them; the other strings only when
            // they are non-empty.
            if (BridgeUtils.isValidColor(titleColor)) {
                pageConfigBuilder.titleColor = titleColor;
            }

            String statusBarColorType = launchOptions.optString("statusBarColorType");
            if (!TextUtils.isEmpty(statusBarColorType)) {
                pageConfigBuilder.statusBarColorType = statusBarColorType;
            }

            String onSlideBack = launchOptions.optString("onSlideBack");
            if (!TextUtils.isEmpty(onSlideBack)) {
                pageConfigBuilder.onSlideBack = onSlideBack;
            }

            String topBarBorderColor = launchOptions.optString("topBarBorderColor");
            if (BridgeUtils.isValidColor(topBarBorderColor)) {
                pageConfigBuilder.topBarBorderColor = topBarBorderColor;
            }

            String topBarBgColor = launchOptions.optString("topBarBgColor");
            if (BridgeUtils.isValidColor(topBarBgColor)) {
                pageConfigBuilder.topBarBgColor = topBarBgColor;
            }

            String webviewBgColor = launchOptions.optString("webviewBgColor");
            if (!TextUtils.isEmpty(webviewBgColor)) {
                pageConfigBuilder.webviewBgColor = webviewBgColor;
            }
        }

        PageConfig pageConfig = pageConfigBuilder.build();
        // The manager receives the config before the page-name check, so updatePage runs whatever
        // the outcome below.
        ManagerProvider managerProvider = BridgeUtils.getManagerProvider(webView);
        if (managerProvider != null && managerProvider.getPageActionManager() != null) {
            managerProvider.getPageActionManager().updatePage(pageConfig);
        }
        // An empty pageName from build() is answered with error 125007, and no activity starts.
        if (AppUtils.isEmptyText(pageConfig.pageName)) {
            sendError(nameSpace, command, 125007, "url invalid", callbackId);
        } else {
            ManagerProvider provider = BridgeUtils.getManagerProvider(webView);
            if (provider != null && provider.getPageActionManager() != null) {
                // The cast gives access to the implementation's activity, which starts the new
                // page.
                PageActionManagerImpl actionManager = (PageActionManagerImpl) provider.getPageActionManager();
                YodaWebViewActivity.startWebViewActivity(actionManager.activity, pageConfig);
            }
            // Success is replied even when no provider is found and nothing is started.
            sendResponse(nameSpace, command, callbackId);
        }
    }
}
