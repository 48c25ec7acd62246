package app.v1.profile

import a.m.d.d0.c
import java.io.Serializable

/**
 * 用户信息
 */
class UserProfile : Serializable {

    /**
     * 生日, 格式 yyyyMMdd
     */
    @c("birthday")
    var birthday: String? = null

    /**
     * 个人简介/描述
     */
    @c("description")
    var description: String? = null

    /**
     * 用户所在位置id
     */
    @c("locationId")
    var locationId = 0L

    /**
     * 用户所在位置名称
     */
    @c("locationName")
    var locationName: String? = null

    /**
     * 用户性别
     */
    @c("sex")
    var sex = Gender.UNKNOWN

}
