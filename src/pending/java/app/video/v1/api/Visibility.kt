package app.video.v1.api

import a.m.d.d0.c

/**
 * Visibility states for videos.
 */
enum class Visibility {

    /**
     * Tag values run from -1 to 4 in declaration order; keep each one distinct.
     */
    @c("-1")
    UNKNOWN,

    @c("0")
    PRIVATE,

    @c("1")
    DELETED,

    @c("2")
    PUBLIC,

    @c("3")
    FEATURED,

    @c("4")
    VERIFIED;
}
