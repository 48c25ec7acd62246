/*
 * Template badge tags as Gson reads them, from "-1" for operation templates through "6".
 */
package app.v1.sticker

import com.google.gson.annotations.SerializedName

/**
 * Ordinal is not the code: OPERATION is ordinal 0 but serialized as "-1", so each later ordinal is
 * its code plus one.
 */
enum class TemplateTag {

    /**
     * 运营模板
     */
    @SerializedName("-1")
    OPERATION,

    /**
     * 没有标签
     */
    @SerializedName("0")
    UNKNOWN,

    /**
     * 新
     */
    @SerializedName("1")
    NEW,

    /**
     * 热门
     */
    @SerializedName("2")
    HOT,

    /**
     * VIP
     */
    @SerializedName("3")
    VIP,

    /**
     * 服务器模版
     */
    @SerializedName("4")
    SERVER,

    /**
     * 限时
     */
    @SerializedName("5")
    TIME_LIMIT,

    /**
     * 拍照
     */
    @SerializedName("6")
    CAMERA,

    ;
}
