/*
 * Gson target for an upload reply: a numeric error code and its message.
 */
package app.log.model;

import com.google.gson.annotations.SerializedName;

public class LogResponse {
    @SerializedName("err_code")
    public int errCode;
    @SerializedName("err_msg")
    public String errMsg;
}
