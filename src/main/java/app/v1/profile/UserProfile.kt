package app.v1.profile

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用户信息
 */
class UserProfile : Serializable {

    /**
     * 生日, 格式 yyyyMMdd
     */
    @SerializedName("birthday")
    var birthday: String? = null

    /**
     * 个人简介/描述
     */
    @SerializedName("description")
    var description: String? = null

    /**
     * 用户所在位置id
     */
    @SerializedName("locationId")
    var locationId = 0L

    /**
     * 用户所在位置名称
     */
    @SerializedName("locationName")
    var locationName: String? = null

    /**
     * 用户性别
     */
    @SerializedName("sex")
    var sex = Gender.UNKNOWN

}
