/*
 * Response adding bind_interval_ms, a millisecond interval that is 0 when absent.
 */
package app.net.result

import com.google.gson.annotations.SerializedName

public class BindConfig : ApiResult() {
    @SerializedName("bind_interval_ms")
    public var bindIntervalMs: Long = 0
}
