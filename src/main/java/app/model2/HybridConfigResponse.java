/*
 * Gson-mapped configuration reply with a result code, a degraded flag, one app-wide AppConfig and
 * a list of per-business BizConfig entries, each nested class also marked Serializable.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class HybridConfigResponse implements Serializable {

    @SerializedName("result")
    public int result;

    @SerializedName("degraded")
    public boolean degraded;

    @SerializedName("appConfig")
    public AppConfig appConfig;

    @SerializedName("bizConfigs")
    public List<BizConfig> bizConfigs;

    public static class AppConfig implements Serializable {

        @SerializedName("injectCookies")
        public List<String> injectCookies;

        @SerializedName("jsBridgeApi")
        public Map<String, List<String>> jsBridgeApi;

        @SerializedName("enablePreloadWebView")
        public boolean enablePreloadWebView;

        @SerializedName("enableOfflinePackage")
        public boolean enableOfflinePackage;

    }

    public static class BizConfig implements Serializable {

        @SerializedName("bizId")
        public String bizId;

        @SerializedName("bizName")
        public String bizName;

        @SerializedName("version")
        public int version;

        @SerializedName("url")
        public String url;

        /**
         * launchOptions and data are untyped, so Gson fills them with its generic maps, lists,
         * strings, booleans and numbers (read as Double).
         */
        @SerializedName("launchOptions")
        public Map<String, Object> launchOptions;

        @SerializedName("data")
        public Object data;

    }

}
