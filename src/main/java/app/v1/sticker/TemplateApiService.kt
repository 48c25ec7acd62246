/*
 * Retrofit endpoints that add or delete a template favorite as form-encoded POSTs.
 */
package app.v1.sticker

import app.network.response.StringResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Both calls take templateId under the same key and return Observable<StringResponse>.
 */
interface TemplateApiService {

    /**
     * FavoriteToggle pairs this call with FavoriteAddSuccess and FavoriteAddError.
     */
    @FormUrlEncoded
    @POST("mv/template/user/add/favorite")
    fun addFavorite(@Field("templateId") templateId: Long): Observable<StringResponse>

    /**
     * FavoriteToggle attaches only error handling here, so a successful removal shows no toast.
     */
    @FormUrlEncoded
    @POST("mv/template/user/delete/favorite")
    fun removeFavorite(@Field("templateId") templateId: Long): Observable<StringResponse>
}
