/*
 * Gson response base; result reads the JSON result key, else 0.
 */
package app.net.result

import com.google.gson.annotations.SerializedName

public open class ApiResult {
    @SerializedName("result")
    public var result: Int = 0
}
