/*
 * Gson holder for an account's user id, passport token and security value, each with a non-null
 * default.
 */
package passport

import com.google.gson.annotations.SerializedName

class PassportInfo {
    /**
     * 账号用户ID
     */
    @SerializedName("userId")
    var userId = 0L

    /**
     * 账号token
     */
    @SerializedName("passportToken")
    var passportToken = ""

    @SerializedName("security")
    var security = ""
}
