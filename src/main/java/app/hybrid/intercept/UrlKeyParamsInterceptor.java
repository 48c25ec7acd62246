/*
 * Reads a JSON object from the __launch_options__ query parameter of the page config's URL and
 * applies its entries to that same config through BridgeUtils.applyConfigMap. The config is always
 * returned. It comes back unchanged when it is null, has no URL, lacks the parameter, or when
 * decoding or parsing throws; the exception is then printed and logged.
 */
package app.hybrid.intercept;

import app.common.AppUtils;
import app.model2.PageConfig;
import app.core.hybrid.util.HybridLogger;
import app.core.hybrid.util.JsonUtils;
import telravio.core.util.BridgeUtils;

import com.google.gson.Gson;
import com.kwai.yoda.YodaWebViewActivity;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class UrlKeyParamsInterceptor implements Interceptor {

    @Override
    public Object intercept(Object input, Map variableMap, YodaWebViewActivity activity) {
        PageConfig pageConfig = (PageConfig) input;
        if (pageConfig == null || AppUtils.isEmptyText(pageConfig.url)) {
            return pageConfig;
        }
        String url = pageConfig.url;
        try {
            // The whole URL is decoded before it is split, so encoded '&' or '=' characters in
            // values act as separators.
            String decodeUrl = URLDecoder.decode(url, "UTF-8");

            int index = decodeUrl.indexOf('?');
            // When there is no '?', indexOf returns -1, startIndex becomes 0, and the whole URL is
            // parsed as if it were the query.
            int startIndex = index + 1;

            String paramsString = decodeUrl.substring(startIndex);
            String[] pairs = paramsString.split("&");

            Map<String, String> params = new HashMap<>();
            for (String pair : pairs) {
                String[] value = pair.split("=");
                // A pair without '=' or with an empty value is skipped. A value is cut at its next
                // '=', so "b=x=y" stores b→x, and a later duplicate key overwrites an earlier one.
                if (value.length >= 2) {
                    params.put(value[0], value[1]);
                }
            }
            String launchOptions = params.get("__launch_options__");
            if (!AppUtils.isEmptyText(launchOptions)) {
                Type type = new LaunchOptionsTypeToken(this).getType();
                // The shared Gson in JsonUtils is created here if it has not been set yet.
                if (JsonUtils.gson == null) {
                    JsonUtils.gson = new Gson();
                }
                Map<String, Object> configMap = JsonUtils.gson.fromJson(launchOptions, type);

                BridgeUtils.applyConfigMap(configMap, pageConfig);
            }

        } catch (Exception e) {
            e.printStackTrace();
            HybridLogger.log("UrlKeyParamsInterceptor", AppUtils.nullToEmpty(e.getMessage()));
        }

        return pageConfig;
    }
}
