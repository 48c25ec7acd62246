package app.favorite.api

import app.model.MvTemplate
import app.network.response.PagedResponse
import app.network.response.StringResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Observable

interface FavoriteApiService {
    @POST("mv/template/user/delete/favorite")
    @FormUrlEncoded
    fun deleteFavorite(@Field("templateId") id: Long): Observable<StringResponse>

    /**
     * Pages by cursor: 0 fetches the first page, and each later call passes the previous page's
     * end cursor.
     */
    @GET("mv/template/user/favorites")
    fun listFavorites(
        @Query("startCursor") cursor: Long,
        @Query("size") size: Int
    ): Observable<PagedResponse<MvTemplate>>
}
