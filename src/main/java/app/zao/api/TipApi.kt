/*
 * Declares the GET request that fetches a tip wrapped in ApiResponse.
 */
package app.zao.api

import app.network.response.ApiResponse
import app.zao.model.ZaoTip
import retrofit2.http.GET
import io.reactivex.Observable

interface TipApi {
  @GET("mv/template/zao/tip")
  fun getTip(): Observable<ApiResponse<ZaoTip>>

}
