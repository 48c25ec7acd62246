package app.v1.sticker

import a.m.d.d0.c

/**
 * Tags run from "-1" to "6", and OPERATION alone is negative. Keep each tag unique.
 */
enum class TemplateTag {

    /**
     * 运营模板
     */
    @c("-1")
    OPERATION,

    /**
     * 没有标签
     */
    @c("0")
    UNKNOWN,

    /**
     * 新
     */
    @c("1")
    NEW,

    /**
     * 热门
     */
    @c("2")
    HOT,

    /**
     * VIP
     */
    @c("3")
    VIP,

    /**
     * 服务器模版
     */
    @c("4")
    SERVER,

    /**
     * 限时
     */
    @c("5")
    TIME_LIMIT,

    /**
     * 拍照
     */
    @c("6")
    CAMERA,

    ;
}
