/*
 * Declares Retrofit GET endpoints as RxJava Observables: one fetches share-video data for a
 * template id, and one checks words for sensitive content, returning a Boolean inside ApiResponse.
 */
package app.mv.api

import app.network.response.ApiResponse
import app.network.response.StringResponse
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Observable

interface EditApiService {

    /**
     * templateId is sent as a URL query parameter.
     */
    @GET("mv/sf2020/task/share/video")
    fun getShareVideo(@Query("templateId") templateId: String): Observable<StringResponse>

    /**
     * 敏感词汇检测接口
     */
    @GET("mv/sensitive/word/checkCNWords")
    fun checkSensitiveWords(@Query("words") words: Array<String>): Observable<ApiResponse<Boolean>>
}
