/*
 * Builds a new page config from the "url" query parameter of the activity's launching intent data,
 * replacing the config that was passed in. Without that parameter, the input config is returned
 * unchanged. When the input config is null and there is no intent data, it logs and returns null.
 */
package app.hybrid.intercept;

import app.model2.PageConfig;
import app.core.hybrid.util.HybridLogger;

import android.net.Uri;
import android.text.TextUtils;

import com.kwai.yoda.YodaWebViewActivity;

import java.util.Map;

public class SchemeInterceptor implements Interceptor {
    @Override
    public Object intercept(Object input, Map variableMap, YodaWebViewActivity activity) {
        PageConfig pageConfig = (PageConfig) input;
        Uri uri = (activity != null && activity.getIntent() != null
                && activity.getIntent().getData() != null) ? activity.getIntent().getData() : null;
        if (pageConfig == null && uri == null) {
            HybridLogger.log("SchemeInterceptor", "参数非法");
        } else {
            if (uri != null) {
                String url = uri.getQueryParameter("url");
                // An empty url parameter keeps the input config instead of building a new one.
                if (url != null && !TextUtils.isEmpty(url)) {
                    pageConfig = new PageConfig.PageConfigBuilder(url).build();
                }
            }
        }
        return pageConfig;
    }
}
