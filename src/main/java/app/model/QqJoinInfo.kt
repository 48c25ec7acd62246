/*
 * Holds a "qq" value and a "joinKey" value for Gson, both nullable and read-only.
 */
package app.model

import com.google.gson.annotations.SerializedName

class QqJoinInfo(qq: String?, joinKey: String?) {
    @SerializedName("qq")
    val qq: String? = qq

    @SerializedName("joinKey")
    val joinKey: String? = joinKey
}
