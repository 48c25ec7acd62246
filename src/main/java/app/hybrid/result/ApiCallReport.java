/*
 * Serializable record of one bridge API call: namespace, API name, params, duration and outcome.
 * Gson maps each field to the snake_case key in its SerializedName. resultType is a plain int
 * here, not a ResultType.
 */
package app.hybrid.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiCallReport implements Serializable {

    @SerializedName("version")
    public String version;

    @SerializedName("biz_id")
    public String bizId;

    @SerializedName("url")
    public String url;

    @SerializedName("namespace")
    public String namespace;

    @SerializedName("api")
    public String api;

    @SerializedName("params")
    public String params;

    @SerializedName("duration")
    public long duration;

    @SerializedName("result_type")
    public int resultType;

    @SerializedName("error_msg")
    public String errorMsg;
}
