/*
 * Retrofit endpoints that return mask metadata lists, either every mask or those matching one id.
 */
package a.a.a.a.mask.api

import a.a.a.a.mask.model.MaskInfo
import app.network.response.ListResponse
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Observable

interface MaskApiService {
    @GET("mv/mask")
    fun getMasks(): Observable<ListResponse<MaskInfo>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root.
     */
    @GET("/rest/mv/mask/id")
    fun getMaskById(@Query("ids") maskId: Long): Observable<ListResponse<MaskInfo>>

}
