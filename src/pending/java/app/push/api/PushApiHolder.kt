package app.push.api

import app.host.HostType
import app.api.RequestConfig
import app.network.retrofit.ConfigCallAdapter
import e0.h0.a.h
import e0.i0.a.a_2
import lib.network.converter.AppliedConverterFactory
import retrofit2.Retrofit

/**
 * The client is built once, on first access, and lazy synchronizes that first build by default.
 * Retrofit consults converter and call adapter factories in the order they were added.
 */
val pushApi: PushApi by lazy {
    val requestConfig = RequestConfig(HostType.PUSH)
    Retrofit.Builder()
        .addConverterFactory(a_2.a(requestConfig.getGson()))
        .addConverterFactory(AppliedConverterFactory.create())
        .addCallAdapterFactory(ConfigCallAdapter.ConfigCallAdapterFactory(requestConfig))
        .addCallAdapterFactory(h.a(requestConfig.getScheduler()))
        .baseUrl(requestConfig.getBaseUrl())
        .client(requestConfig.buildClient())
        .build()
        .create(PushApi::class.java)
}
