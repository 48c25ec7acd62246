/*
 * Builds the app's Retrofit services, one for each host type: master API, upload and log. Each
 * service is created lazily on first access from a RequestConfig for its host, using that config's
 * Gson, its RxJava2 scheduler and its base URL. The master service reuses the masterClient
 * instance, while upload and log each get a new client from their own config.
 */
package app.api.service

import app.host.HostType
import app.api.RequestConfig
import app.network.retrofit.RetrofitProvider.ConfigCallAdapterFactory
import common.http.converter.CustomConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object ApiServices {

    /**
     * The HTTP client of the master service; logout drops its pooled connections.
     */
    @JvmStatic
    val masterClient: OkHttpClient by lazy { RequestConfig(HostType.API).buildClient() }

    @JvmStatic
    val masterApiService: MvApi by lazy {
        val config = RequestConfig(HostType.API)
        // Retrofit asks call adapter factories in the order they were added, so
        // ConfigCallAdapterFactory gets the first chance at each method's return type before the
        // plain RxJava2 adapter does.
        val builder = Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(config.getGson()))
            .addConverterFactory(CustomConverterFactory())
            .addCallAdapterFactory(ConfigCallAdapterFactory(config))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(config.getScheduler()))
            .baseUrl(config.getBaseUrl())
            .client(masterClient)
        builder.build().create(MvApi::class.java)
    }
    @JvmStatic
    val uploadApiService: UploadApi by lazy {
        val config = RequestConfig(HostType.UPLOAD)
        // Built the same way as the master service, except that it gets its own client from
        // buildClient instead of masterClient.
        val builder = Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(config.getGson()))
            .addConverterFactory(CustomConverterFactory())
            .addCallAdapterFactory(ConfigCallAdapterFactory(config))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(config.getScheduler()))
            .baseUrl(config.getBaseUrl())
            .client(config.buildClient())
        builder.build().create(UploadApi::class.java)
    }
    val logApiService: LogApi by lazy {
        val config = RequestConfig(HostType.ULOG)
        val builder = Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(config.getGson()))
            .addConverterFactory(CustomConverterFactory())
            .addCallAdapterFactory(ConfigCallAdapterFactory(config))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(config.getScheduler()))
            .baseUrl(config.getBaseUrl())
            .client(config.buildClient())
        builder.build().create(LogApi::class.java)
    }
}
