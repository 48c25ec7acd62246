/*
 * Declares Retrofit endpoints for text effects, each returning an RxJava Observable that performs
 * the request when subscribed. getMappings yields string keys mapped to Long ids, and such an id
 * is what getRandomEffects puts into its path, paged by startCursor and size.
 */
package app.garmedor.api

import app.network.response.ApiResponse
import app.network.response.ListResponse
import app.garmedor.model.GarmeDorWord
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GarmeDorApiService {

    /**
     * 获取后台映射文字效果类别
     */
    @GET("mv/text/mapping")
    fun getMappings(): Observable<ApiResponse<Map<String, Long>>>

    /**
     * 获取文字效果列表
     */
    @GET("mv/text/random/{category}")
    fun getRandomEffects(
        @Path("category") category: Long,
        @Query("startCursor") cursor: Int,
        @Query("size") size: Int
    ): Observable<ListResponse<GarmeDorWord>>


}
