package app.hybrid.intercept;

import app.common.AppUtils;
import app.model2.PageConfig;
import telravio.core.util.BridgeUtils;

import com.kwai.yoda.YodaWebViewActivity;

import java.util.Map;

public class BizIdInterceptor implements Interceptor {
    @Override
    public Object intercept(Object o, Map variableMap, YodaWebViewActivity activity) {
        PageConfig t = (PageConfig) o;
        String bizId = (String) variableMap.get("bizId");
        if (!AppUtils.isEmptyText(bizId) && t !=null) {
            t.bizId = bizId;
        }
        BridgeUtils.applyPageConfig(t);
        return t;
    }
}
