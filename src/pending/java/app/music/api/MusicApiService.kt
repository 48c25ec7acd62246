package app.music.api

import app.music.model.CategoryItem
import app.network.response.ListResponse
import app.network.response.PagedResponse
import app.network.response.StringResponse
import com.braderia.gifshow.bean.Music
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoint paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface.
 */
interface MusicApiService {

    @GET("mv/music/categories")
    fun getMusicCategories(): Observable<ListResponse<CategoryItem>>

    /**
     * Paged by the startCursor and size pair, which is reused by getMusicHistory.
     */
    @GET("mv/music/category/{category}")
    fun getMusicsByCategory(
        @Path("category") category: Long,
        @Query("startCursor") cursor: Long,
        @Query("size") pageSize: Int
    ): Observable<PagedResponse<Music>>

    /**
     * The favorite calls share this shape: a single musicId field.
     */
    @FormUrlEncoded
    @POST("mv/music/user/used/add")
    fun markMusicUsed(@Field("musicId") musicId: Long): Observable<StringResponse>

    @FormUrlEncoded
    @POST("mv/music/user/favorite/add")
    fun addFavorite(@Field("musicId") musicId: Long): Observable<StringResponse>

    @FormUrlEncoded
    @POST("mv/music/user/favorite/delete")
    fun removeFavorite(@Field("musicId") musicId: Long): Observable<StringResponse>

    @GET("mv/music/search")
    fun searchMusic(@Query("key") keyword: String): Observable<ListResponse<Music>>

    @GET("mv/music/user/history/get")
    fun getMusicHistory(
        @Query("startCursor") cursor: Long,
        @Query("size") pageSize: Int
    ): Observable<PagedResponse<Music>>
}
