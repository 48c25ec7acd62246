/*
 * Implements PushCallback by forwarding push events to pushApi. Receive and click reports become
 * acknowledgement requests, and a provider token becomes a bindPush registration. Each method
 * returns early when its input is missing or empty, logging a warning only in debug mode. The
 * registration result is mapped by RegisterResponseMapper into a PushRegisterResponse and passed
 * to RegisterSuccessConsumer, while a failure goes to RegisterErrorConsumer; both forward to the
 * optional Token callback.
 */
package com.kwai.mv.push.api

import android.annotation.SuppressLint
import android.util.Log
import app.cache.DeviceIdHelper
import android.os.Build
import app.res.AppContext
import app.res.MvBuildConfig
import app.locale.LocaleUtils
import app.push.api.pushApi
import app.net.result.BindConfig
import app.push.sdk.PushChannel
import app.push.sdk.PushManager
import push.core.PushCallback
import com.velbeno.gifshow.push.model.PushMessageData
import com.velbeno.gifshow.push.model.PushRegisterResponse
import java.util.Locale
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class PushApiServiceImpl : PushCallback {

    @SuppressLint("CheckResult")
    override fun reportPushReceive(channel: PushChannel, data: PushMessageData?, token: String, isCreate: Boolean) {
        if (data == null || data.mPushInfo.isNullOrEmpty()) {
            if (PushManager.getInstance().isDebug) {
                Log.w("push-api", "reportPushReceive data is null or data.mPushInfo is empty")
            }
            return
        }
        // The acknowledgement is fire-and-forget: subscribe() is called with no consumers, so its
        // result is not observed.
        pushApi.ackArrive(data.mPushInfo, true).subscribe()
    }

    @SuppressLint("CheckResult")
    override fun reportPushClick(channel: PushChannel, data: PushMessageData?) {
        if (data == null || data.mPushInfo.isNullOrEmpty()) {
            if (PushManager.getInstance().isDebug) {
                Log.w("push-api", "reportPushClick data is null or data.mPushInfo is empty")
            }
            return
        }
        pushApi.ackClick(data.mPushInfo, true).subscribe()
    }

    @SuppressLint("CheckResult")
    override fun pushRegisterToken(channel: PushChannel, providerToken: String, callback: PushCallback.Token?) {
        if (providerToken.isEmpty()) {
            if (PushManager.getInstance().isDebug) {
                Log.w("push-api", "pushRegisterToken providerToken is empty")
            }
            // For an empty token, the callback receives neither success nor fail.
            return
        }

        val locale = LocaleUtils.getLocale()
        var language = locale.language
        val country = locale.country
        // A country is appended in lowercase, so language en with country US sends en-us; without
        // a country only en is sent.
        if (!country.isNullOrEmpty()) {
            language = language+"-"+country.lowercase(Locale.getDefault())
        }

        pushApi.bindPush(
            channel.code,
            providerToken,
            Build.MODEL,
            DeviceIdHelper.getDeviceId(AppContext.get()),
            language,
            MvBuildConfig.VERSION_NAME,
            true)
            .map(RegisterResponseMapper())
            .subscribe(RegisterSuccessConsumer(callback), RegisterErrorConsumer(callback))
    }

    internal class RegisterResponseMapper : Function<BindConfig, PushRegisterResponse?> {
        override fun apply(config: BindConfig): PushRegisterResponse {
            val response = PushRegisterResponse()
            // Only the bind interval is copied; the other fields keep the defaults of a new
            // PushRegisterResponse.
            response.mPushRegisterInterval = config.bindIntervalMs
            return response
        }
    }

    internal class RegisterSuccessConsumer(private val mToken: PushCallback.Token?) : Consumer<PushRegisterResponse?> {
        override fun accept(response: PushRegisterResponse?) {
            // With a null Token, this consumer and RegisterErrorConsumer ignore the outcome.
            mToken?.success(response)
        }
    }

    internal class RegisterErrorConsumer(private val mToken: PushCallback.Token?) : Consumer<Throwable?> {
        override fun accept(throwable: Throwable?) {
            mToken?.fail(throwable)
        }
    }
}
