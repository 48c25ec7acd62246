/*
 * Retrofit endpoints for activating VIP and fetching the VIP tip. Each call passes its own
 * ignore-error-toast header value.
 */
package app.vip.api

import app.network.response.ApiResponse
import app.vip.model.VipTip
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface VipApiService {
    @POST("mv/vip/activate")
    fun activateVip(@Header("ignore-error-toast") ignoreErrorToast: Boolean): Observable<ApiResponse<String>>

    @GET("mv/vip/presenting")
    fun fetchPresentingTips(@Header("ignore-error-toast") ignoreErrorToast: Boolean): Observable<ApiResponse<VipTip>>
}
