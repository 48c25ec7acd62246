package app.v1.sticker

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 模版数据
 */
class TemplateItem : Serializable {

    /**
     * 活动id
     */
    @SerializedName("activityId")
    var activityId = 0L

    /**
     * 活动名称
     */
    @SerializedName("name")
    var name: String? = null

    /**
     * 在列表中的位置
     */
    @SerializedName("index")
    var index = 0

    /**
     * 是否有焦点
     */
    @SerializedName("focus")
    var focus = false

    /**
     * 按钮内容
     */
    @SerializedName("buttonContent")
    var buttonContent: String? = null

    /**
     * 点击按钮后的链接
     */
    @SerializedName("buttonLink")
    var buttonLink: String? = null

    /**
     * 页面标题
     */
    @SerializedName("pageTitle")
    var pageTitle: String? = null

    /**
     * 封面地址
     */
    @SerializedName("coverUrl")
    var coverUrl: String? = null

    /**
     * 缩略图地址
     */
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null

    /**
     * 视频地址
     */
    @SerializedName("videoUrl")
    var videoUrl: String? = null

    /**
     * 视频md5
     */
    @SerializedName("videoMd5")
    var videoMd5: String? = null
}
