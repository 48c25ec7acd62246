/*
 * Template subject categories that Gson parses from the numeric strings "0" through "8"; for any
 * other value Gson yields null instead of a constant.
 */
package app.v1.sticker

import com.google.gson.annotations.SerializedName

/**
 * Declaration order matches the numeric codes, so each ordinal equals its code.
 */
enum class TemplateCategory {

    /**
     * 默认
     */
    @SerializedName("0")
    DEFAULT,

    /**
     * 男
     */
    @SerializedName("1")
    MAN,

    /**
     * 婴儿
     */
    @SerializedName("2")
    BABY,

    /**
     * 多人合照
     */
    @SerializedName("3")
    GROUP_PHOTO,

    /**
     * 风景
     */
    @SerializedName("4")
    SCENERY,

    /**
     * 建筑
     */
    @SerializedName("5")
    BUILDING,

    /**
     * 食物
     */
    @SerializedName("6")
    FOOD,

    /**
     * 房间
     */
    @SerializedName("7")
    ROOM,

    /**
     * 动物
     */
    @SerializedName("8")
    ANIMAL
}
