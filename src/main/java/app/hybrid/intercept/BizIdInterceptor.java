/*
 * Copies a non-empty bizId from the variable map into the page config, then applies the config
 * through BridgeUtils.applyPageConfig and returns it. applyPageConfig is called even when the
 * config is null or no bizId is given.
 */
package app.hybrid.intercept;

import app.common.AppUtils;
import app.model2.PageConfig;
import telravio.core.util.BridgeUtils;

import com.kwai.yoda.YodaWebViewActivity;

import java.util.Map;

public class BizIdInterceptor implements Interceptor {
    @Override
    public Object intercept(Object input, Map variableMap, YodaWebViewActivity activity) {
        PageConfig pageConfig = (PageConfig) input;
        String bizId = (String) variableMap.get("bizId");
        if (!AppUtils.isEmptyText(bizId) && pageConfig !=null) {
            pageConfig.bizId = bizId;
        }
        BridgeUtils.applyPageConfig(pageConfig);
        return pageConfig;
    }
}
