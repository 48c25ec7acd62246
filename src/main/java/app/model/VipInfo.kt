/*
 * Read-only VIP status: expiry time and active and vip flags. All three are set once in the
 * constructor, and the class is Serializable so it can travel inside UserInfo.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VipInfo : Serializable {
    @SerializedName("expireTime")
    val expireTime: Long

    @SerializedName("active")
    val isActive: Boolean

    @SerializedName("vip")
    val isVip: Boolean

    constructor(expireTime: Long, active: Boolean, vip: Boolean) {
        this.expireTime = expireTime
        isActive = active
        isVip = vip
    }
}
