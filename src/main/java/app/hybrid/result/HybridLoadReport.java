/*
 * Serializable report of one page load, mapped to snake_case JSON keys by Gson. It covers page and
 * business identity, a timing map, the outcome, file sources, the WebView type, and whether a
 * memory cache or hybrid packages matched.
 */
package app.hybrid.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HybridLoadReport implements Serializable {

    @SerializedName("version")
    public String version;

    @SerializedName("biz_id")
    public String bizId;

    @SerializedName("url")
    public String url;

    @SerializedName("time_data")
    public Map<String, Long> timeData;

    /**
     * Typed as the enum, so Gson writes the constant's name here, unlike the int codes in
     * ApiCallReport and ReportInfo.
     */
    @SerializedName("result_type")
    public ResultType resultType;

    @SerializedName("error_msg")
    public String errorMsg;

    /**
     * A raw ConcurrentHashMap, so Gson has no key or value types for it, and it rejects null keys
     * and values.
     */
    @SerializedName("files")
    public ConcurrentHashMap files;

    @SerializedName("status")
    public int status;

    @SerializedName("webview_type")
    public String webviewType;

    @SerializedName("first_load")
    public boolean firstLoad;

    @SerializedName("start_timestamp")
    public long startTimestamp;

    @SerializedName("matched_memory_cache")
    public boolean matchedMemoryCache;

    @SerializedName("matched_hybrid_package")
    public List<String> matchedHybridPackage;

    /**
     * Pairs a package id with an int source code; the meaning of each source value is not defined
     * in this class.
     */
    public static class FileItem implements Serializable {

        @SerializedName("hy_id")
        public String hyId;

        @SerializedName("source")
        public int source;
    }
}
