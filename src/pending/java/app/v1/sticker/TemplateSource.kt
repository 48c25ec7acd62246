package app.v1.sticker

import a.m.d.d0.c

/**
 * Constants are tagged "0" to "2" in order. Keep each tag unique.
 */
enum class TemplateSource {

    /**
     * 客户端
     */
    @c("0")
    CLIENT,

    /**
     * 服务器
     */
    @c("1")
    SERVER,

    /**
     * 混合
     */
    @c("2")
    MIXED,

    ;
}
