package app.video.v1.api

import app.network.response.StringResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Observable

/**
 * API interface for video like/unlike operations.
 */
interface VideoLikeApi {
    
    /**
     * Takes the same two ids as like below; only the last path segment differs.
     */
    @FormUrlEncoded
    @POST("mv/oplike/unLike")
    fun unlike(
        @Field("targetUser") targetUser: Long,
        @Field("videoId") videoId: Long
    ): Observable<StringResponse>
    
    @FormUrlEncoded
    @POST("mv/oplike/like")
    fun like(
        @Field("targetUser") targetUser: Long,
        @Field("videoId") videoId: Long
    ): Observable<StringResponse>
}
