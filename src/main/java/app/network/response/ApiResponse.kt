/*
 * Gson envelope for API replies: error code, error message and a typed data payload.
 */
package app.network.response

import com.google.gson.annotations.SerializedName

open class ApiResponse<T> {
    @SerializedName("err_code")
    var errorCode = 0

    @SerializedName("err_msg")
    var errorMessage: String? = ""

    @SerializedName("data")
    var data: T? = null
}
