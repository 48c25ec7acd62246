/*
 * Gson holder for a login ticket, its algorithm number and a PassportInfo that starts non-null.
 */
package passport

import com.google.gson.annotations.SerializedName

class LoginTicket {

    /**
     * 登录票据
     */
    @SerializedName("ticket")
    var ticket: String? = null

    /**
     * 算法
     */
    @SerializedName("algorithm")
    var algorithm = 0

    /**
     * 登录信息
     */
    @SerializedName("passport")
    var passport = PassportInfo()
}
