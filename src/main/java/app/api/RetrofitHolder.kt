package app.api

import app.host.HostManager
import app.host.speed.SpeedTestService
import app.res.AppContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Holds the one HostManager of the app; its speed tests call full URLs, so their service needs
 * no host rewriting.
 */
object RetrofitHolder {

    private val hostManager: HostManager by lazy {
        HostManager(AppContext.app).apply {
            setSpeedTestService(
                Retrofit.Builder()
                    .baseUrl("http://api.api-host.example/")
                    .client(OkHttpClient())
                    .build()
                    .create(SpeedTestService::class.java)
            )
        }
    }

    @JvmStatic
    fun getRetrofitClient(): HostManager = hostManager
}
