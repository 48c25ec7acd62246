/*
 * Holds a response's status code and headers for Gson; the JSON keys are "Status", "Content-Type",
 * "Content-Encoding" and "headers", matched case-sensitively.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * 响应的状态码和头信息
 */
public class HttpResponseInfo implements Serializable {

    @SerializedName("Status")

    public int status;

    @SerializedName("Content-Type")
    public String contentType;

    @SerializedName("Content-Encoding")
    public String contentEncoding;

    @SerializedName("headers")
    public Map<String, String> headers;

}
