package app.network

import app.network.log.NetworkLogListener
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object DownloadClients {
    /**
     * Built once on first use and then shared. Connect, write and read each time out after 20
     * seconds (20 * 1000 ms).
     */
    val downloadClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .eventListenerFactory(NetworkLogListener.NetworkLogListenerFactory("unknown"))
            .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
        builder.build()
    }
}
