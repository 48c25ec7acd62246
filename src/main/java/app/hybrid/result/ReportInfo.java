/*
 * Serializable report of a general event, with an event type, a params string and an int result
 * code. Unlike the other fields, errorMsg keeps the camelCase JSON key "errorMsg".
 */
package app.hybrid.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportInfo implements Serializable {

    @SerializedName("version")
    public String version;

    @SerializedName("biz_id")
    public String bizId;

    @SerializedName("url")
    public String url;

    @SerializedName("event_type")
    public String eventType;

    @SerializedName("event_params")
    public String eventParams;

    @SerializedName("result_type")
    public int resultType;

    @SerializedName("errorMsg")
    public String errorMsg;
}
