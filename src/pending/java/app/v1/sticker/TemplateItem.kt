package app.v1.sticker

import a.m.d.d0.c
import java.io.Serializable

/**
 * 模版数据
 */
class TemplateItem : Serializable {

    /**
     * 活动id
     */
    @c("activityId")
    var activityId = 0L

    /**
     * 活动名称
     */
    @c("name")
    var name: String? = null

    /**
     * 在列表中的位置
     */
    @c("index")
    var index = 0

    /**
     * 是否有焦点
     */
    @c("focus")
    var focus = false

    /**
     * 按钮内容
     */
    @c("buttonContent")
    var buttonContent: String? = null

    /**
     * 点击按钮后的链接
     */
    @c("buttonLink")
    var buttonLink: String? = null

    /**
     * 页面标题
     */
    @c("pageTitle")
    var pageTitle: String? = null

    /**
     * 封面地址
     */
    @c("coverUrl")
    var coverUrl: String? = null

    /**
     * 缩略图地址
     */
    @c("thumbnailUrl")
    var thumbnailUrl: String? = null

    /**
     * 视频地址
     */
    @c("videoUrl")
    var videoUrl: String? = null

    /**
     * 视频md5
     */
    @c("videoMd5")
    var videoMd5: String? = null
}
