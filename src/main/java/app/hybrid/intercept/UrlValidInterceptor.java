/*
 * Logs when the page config is null or its URL is empty. It never rejects or replaces the config
 * and always returns the input as it was given.
 */
package app.hybrid.intercept;

import app.common.AppUtils;
import app.model2.PageConfig;
import app.core.hybrid.util.HybridLogger;

import com.kwai.yoda.YodaWebViewActivity;

import java.util.Map;

/**
 * 拦截器：检查URL是否为空
 */
public class UrlValidInterceptor implements Interceptor {
    @Override
    public Object intercept(Object input, Map variableMap, YodaWebViewActivity activity) {
        PageConfig pageConfig = (PageConfig) input;
        if (pageConfig == null || AppUtils.isEmptyText(pageConfig.url)) {
            HybridLogger.log("UrlValidInterceptor", "URL为空");
        }
        return pageConfig;
    }
}
