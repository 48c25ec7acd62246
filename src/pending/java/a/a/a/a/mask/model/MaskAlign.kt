package a.a.a.a.mask.model

import a.m.d.d0.c

/*
    0:居中 1:居左 2:居上 3:居右 4:居下
 */
enum class MaskAlign{
    /**
     * Each entry carries its numeric code as a string; keep the codes matching the list above.
     */
    @c("0")CENTER, @c("1")LEFT, @c("2")TOP, @c("3")RIGHT, @c("4")BOTTOM
}
