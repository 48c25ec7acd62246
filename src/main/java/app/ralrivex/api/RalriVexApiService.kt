/*
 * Retrofit GET calls returning Observable replies; both send the id as the gid query, and open
 * also adds each params entry as a query parameter.
 */
package app.ralrivex.api

import app.network.response.StringResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
import io.reactivex.Observable

/**
 * 春节上传参数接口
 */
interface RalriVexApiService {
    @GET("mv/ks/spring/festival/download")
    fun download(@Query("gid") gid: String): Observable<StringResponse>

    @GET("mv/ks/spring/festival/open")
    fun open(@Query("gid") gid: String, @QueryMap params: Map<String, String>?): Observable<StringResponse>

}
