package app.v1.profile

import a.m.d.d0.c

/**
 * 性别
 */
enum class Gender {

    /**
     * 未知
     */
    @c("0")
    UNKNOWN,

    /**
     * 男
     */
    @c("1")
    MALE,

    /**
     * 女
     */
    @c("2")
    FEMALE,

    /**
     * 保密
     */
    @c("3")
    SECRET,

    /**
     * bindGenderAge skips UNKNOWN, and each of the other three gets an icon.
     */
    ;
}
