/*
 * Serializable description of a hybrid package list, with a total size and version. Each
 * PackageItem carries a package id, size, URL, an outcome as a ResultType and an error message,
 * all mapped to snake_case keys.
 */
package app.hybrid.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PackageListInfo implements Serializable {

    @SerializedName("total_size")
    public long totalSize;

    @SerializedName("version")
    public String version;

    @SerializedName("hybrid_list")
    public List<PackageItem> hybridList;

    public static class PackageItem implements Serializable {

        @SerializedName("hy_id")
        public String hyId;

        @SerializedName("size")
        public long size;

        @SerializedName("url")
        public String url;

        @SerializedName("result_type")
        public ResultType resultType;

        @SerializedName("error_msg")
        public String errorMsg;
    }
}
