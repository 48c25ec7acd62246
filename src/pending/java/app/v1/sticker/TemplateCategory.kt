package app.v1.sticker

import a.m.d.d0.c

/**
 * Constants are tagged "0" to "8" in declaration order, with DEFAULT as "0". Keep each tag unique.
 */
enum class TemplateCategory {

    /**
     * 默认
     */
    @c("0")
    DEFAULT,

    /**
     * 男
     */
    @c("1")
    MAN,

    /**
     * 婴儿
     */
    @c("2")
    BABY,

    /**
     * 多人合照
     */
    @c("3")
    GROUP_PHOTO,

    /**
     * 风景
     */
    @c("4")
    SCENERY,

    /**
     * 建筑
     */
    @c("5")
    BUILDING,

    /**
     * 食物
     */
    @c("6")
    FOOD,

    /**
     * 房间
     */
    @c("7")
    ROOM,

    /**
     * 动物
     */
    @c("8")
    ANIMAL
}
