/*
 * Checks page URLs and bridge calls against the jsBridgeApi map in HybridManagerImpl's app config,
 * which maps host keys to lists of regex patterns. matchUrl, also reached through checkUrl,
 * records the rule that admitted the URL in the shared fields matchedKey or matchedUrl, and
 * checkParams reads those fields. A URL must therefore be matched before its calls are checked,
 * and each check uses the most recently matched URL. Bridge calls pass only when a config key
 * matched, so URLs admitted without a config get no bridge access.
 */
package app.bridge;

import app.common.AppUtils;
import app.core.hybrid.util.HybridLogger;
import app.core.hybrid.util.UrlUtils;
import app.text2.TextHelper;

import java.util.List;
import java.util.regex.Pattern;

public class SecurityPolicyChecker extends SecurityPolicy {
    public String matchedUrl;
    public String matchedKey;

    @Override
    public boolean checkUrl(String url) {
        return matchUrl(url);
    }

    /**
     * 判断Url是否遵守安全策略，通过后记下匹配到的规则Key或Host
     *
     * @param url 待加载的Url
     */
    public synchronized boolean matchUrl(String url) {
        // Both fields are cleared first, so a rejected URL leaves no earlier match for checkParams
        // to use.
        matchedUrl = null;
        matchedKey = null;
        if (AppUtils.isEmptyText(url)) {
            return false;
        }
        String host = null;
        try {
            // An exception here is logged and leaves host null, which rejects the URL below.
            host = AppUtils.getUrlHost(url);
        } catch (Exception e) {
            HybridLogger.log("HybridSecurityPolicyChecker", e.getMessage());
        }
        if (AppUtils.isEmptyText(host)) {
            return false;
        }
        if (HybridManagerImpl.getInstance().getAppConfig() != null
                && HybridManagerImpl.getInstance().getAppConfig().appConfig != null
                && HybridManagerImpl.getInstance().getAppConfig().appConfig.jsBridgeApi != null) {
            //以云控规则的检查结果为准
            for (String key : HybridManagerImpl.getInstance().getAppConfig().appConfig.jsBridgeApi.keySet()) {
                if (AppUtils.isEmptyText(key)) {
                    continue;
                }
                // A key matches when the host equals it or ends with the suffix that
                // UrlUtils.getHostSuffix derives from it, and the first match in the map's
                // iteration order wins.
                if (!host.endsWith(UrlUtils.getHostSuffix(key)) && !host.equals(key)) {
                    continue;
                }
                matchedKey = key;
                return true;
            }
        } else {
            //没有安全策略时，允许合法URI打开
            if (UrlUtils.URL_PATTERN.matcher(host).find()) {
                // With no config, only the host is recorded, which checkParams later refuses.
                matchedUrl = host;
                return true;
            }
        }
        return false;
    }

    /**
     * 判断请求参数是否遵守安全策略
     *
     * @param method     底层命名空间
     * @param apiName    底层接口名
     * @param jsonParams 接口参数
     * @return 请求是否合法
     */
    @Override
    public boolean checkParams(String method, String apiName, String jsonParams) {
        // A URL admitted through the no-config pattern has matchedUrl set, so every bridge call
        // from it is rejected.
        if (!AppUtils.isEmptyText(matchedUrl)) {
            return false;
        }
        if (AppUtils.isEmptyText(matchedKey)) {
            return false;
        }
        if (HybridManagerImpl.getInstance().getAppConfig() == null
                || HybridManagerImpl.getInstance().getAppConfig().appConfig == null
                || HybridManagerImpl.getInstance().getAppConfig().appConfig.jsBridgeApi == null
                || !HybridManagerImpl.getInstance().getAppConfig().appConfig.jsBridgeApi.containsKey(matchedKey)) {
            return false;
        }
        List<String> paramsPatternList = HybridManagerImpl.getInstance().getAppConfig().appConfig.jsBridgeApi.get(matchedKey);
        // A key with a null or empty pattern list allows no API at all.
        if (paramsPatternList == null || paramsPatternList.size() == 0) {
            return false;
        }
        // Each pattern is compiled on every call and tried with find() against the action built
        // from method, "." and apiName. An unanchored pattern such as "setTitle" therefore also
        // accepts any action that contains it.
        String action = TextHelper.concat3Strings(method, ".", apiName);
        for (String pattern : paramsPatternList) {
            if (Pattern.compile(pattern).matcher(action).find()) {
                return true;
            }
        }
        return false;
    }
}
