package app.push.api

import app.net.result.ApiResult
import app.net.result.BindConfig
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import io.reactivex.Observable

interface PushApi {

    /**
     * Every call carries its own ignoreErrorToast flag, so each caller decides per request.
     */
    @FormUrlEncoded
    @POST("infra/push/token/mv_master/bind/android")
    fun bindPush(
        @Field("provider") provider: Int,
        @Field("provider_token") pushToken: String,
        @Field("mod") mod: String,
        @Field("did") deviceId: String,
        @Field("language") language: String,
        @Field("appver") versionName: String,
        @Header("ignore-error-toast") ignoreErrorToast: Boolean
    ): Observable<BindConfig>

    /**
     * Arrival and click are acknowledged through separate endpoints, each keyed by the message's
     * pushBack value.
     */
    @FormUrlEncoded
    @POST("infra/push/ack/mv_master/arrive")
    fun ackArrive(
        @Field("push_back") pushBack: String,
        @Header("ignore-error-toast") ignoreErrorToast: Boolean
    ): Observable<ApiResult>

    @FormUrlEncoded
    @POST("infra/push/ack/mv_master/click")
    fun ackClick(
        @Field("push_back") pushBack: String,
        @Header("ignore-error-toast") ignoreErrorToast: Boolean
    ): Observable<ApiResult>

}
