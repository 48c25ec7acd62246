/*
 * Gender values as Gson reads them from JSON: each constant maps to the numeric string in its
 * SerializedName.
 */
package app.v1.profile

import com.google.gson.annotations.SerializedName

/**
 * 性别
 */
enum class Gender {

    /**
     * 未知
     */
    @SerializedName("0")
    UNKNOWN,

    /**
     * 男
     */
    @SerializedName("1")
    MALE,

    /**
     * 女
     */
    @SerializedName("2")
    FEMALE,

    /**
     * 保密
     */
    @SerializedName("3")
    SECRET,

    ;
}
