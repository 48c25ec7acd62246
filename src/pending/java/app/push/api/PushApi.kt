package app.push.api

import app.net.result.ApiResult
import app.net.result.BindConfig
import e0.j0.c
import e0.j0.e
import e0.j0.i
import e0.j0.n
import y.a.h

interface PushApi {

    /**
     * Every call carries its own ignoreErrorToast flag, so each caller decides per request.
     */
    @e
    @n("infra/push/token/mv_master/bind/android")
    fun bindPush(
        @c("provider") provider: Int,
        @c("provider_token") pushToken: String,
        @c("mod") mod: String,
        @c("did") deviceId: String,
        @c("language") language: String,
        @c("appver") versionName: String,
        @i("ignore-error-toast") ignoreErrorToast: Boolean
    ): h<BindConfig>

    /**
     * Arrival and click are acknowledged through separate endpoints, each keyed by the message's
     * pushBack value.
     */
    @e
    @n("infra/push/ack/mv_master/arrive")
    fun ackArrive(
        @c("push_back") pushBack: String,
        @i("ignore-error-toast") ignoreErrorToast: Boolean
    ): h<ApiResult>

    @e
    @n("infra/push/ack/mv_master/click")
    fun ackClick(
        @c("push_back") pushBack: String,
        @i("ignore-error-toast") ignoreErrorToast: Boolean
    ): h<ApiResult>

}
