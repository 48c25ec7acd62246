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
    public Object intercept(Object o, Map variableMap, YodaWebViewActivity activity) {
        PageConfig t = (PageConfig) o;
        if (t == null || AppUtils.isEmptyText(t.url)) {
            return t;
        }
        String url = t.url;
        try {
            String decodeUrl = URLDecoder.decode(url, "UTF-8");

            int index = decodeUrl.indexOf('?');
            int startIndex = index + 1;

            String paramsString = decodeUrl.substring(startIndex);
            String[] pairs = paramsString.split("&");

            Map<String, String> params = new HashMap<>();
            for (String pair : pairs) {
                String[] value = pair.split("=");
                if (value.length >= 2) {
                    params.put(value[0], value[1]);
                }
            }
            String lanunchOptions = params.get("__launch_options__");
            if (!AppUtils.isEmptyText(lanunchOptions)) {
                Type type = new LaunchOptionsTypeToken(this).getType();
                if (JsonUtils.gson == null) {
                    JsonUtils.gson = new Gson();
                }
                Map<String, Object> configMap = JsonUtils.gson.fromJson(lanunchOptions, type);

                BridgeUtils.applyConfigMap(configMap, t);
            }

        } catch (Exception e) {
            e.printStackTrace();
            HybridLogger.log("UrlKeyParamsInterceptor", AppUtils.nullToEmpty(e.getMessage()));
        }

        return t;
    }
}
