/*
 * Builds the single PushApi client lazily from a RequestConfig for the PUSH host, which supplies
 * the Gson instance, Rx scheduler, base URL and HTTP client. The JvmName makes Java callers reach
 * it through the PushApiHolder class.
 */
@file:JvmName("PushApiHolder")

package app.push.api

import app.host.HostType
import app.api.RequestConfig
import app.network.retrofit.RetrofitProvider.ConfigCallAdapterFactory
import common.http.converter.CustomConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The lazy block runs once on first access, and the default lazy mode is synchronized, so
 * concurrent first callers share one instance.
 */
val pushApi: PushApi by lazy {
    val requestConfig = RequestConfig(HostType.PUSH)
    // Retrofit consults converter and call-adapter factories in the order added, so
    // ConfigCallAdapterFactory is offered each return type before the RxJava2 adapter.
    Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(requestConfig.getGson()))
        .addConverterFactory(CustomConverterFactory())
        .addCallAdapterFactory(ConfigCallAdapterFactory(requestConfig))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(requestConfig.getScheduler()))
        .baseUrl(requestConfig.getBaseUrl())
        .client(requestConfig.buildClient())
        .build()
        .create(PushApi::class.java)
}
