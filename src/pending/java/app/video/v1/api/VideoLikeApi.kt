package app.video.v1.api

import app.network.response.StringResponse
import e0.j0.c
import e0.j0.e
import e0.j0.n
import y.a.h

/**
 * API interface for video like/unlike operations.
 */
interface VideoLikeApi {
    
    /**
     * Takes the same two ids as like below; only the last path segment differs.
     */
    @e
    @n("mv/oplike/unLike")
    fun unlike(
        @c("targetUser") targetUser: Long,
        @c("videoId") videoId: Long
    ): h<StringResponse>
    
    @e
    @n("mv/oplike/like")
    fun like(
        @c("targetUser") targetUser: Long,
        @c("videoId") videoId: Long
    ): h<StringResponse>
}
