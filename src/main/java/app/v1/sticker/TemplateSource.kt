/*
 * Where a template comes from, read by Gson from the string codes "0" to "2".
 */
package app.v1.sticker

import com.google.gson.annotations.SerializedName

enum class TemplateSource {

    /**
     * 客户端
     */
    @SerializedName("0")
    CLIENT,

    /**
     * 服务器
     */
    @SerializedName("1")
    SERVER,

    /**
     * 混合
     */
    @SerializedName("2")
    MIXED,

    ;
}
