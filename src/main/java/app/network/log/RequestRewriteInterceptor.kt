/*
 * OkHttp interceptor that lets the HostManager's requestInterceptor replace the outgoing request
 * before it proceeds.
 */
package app.network.log

import app.host.HostManager
import okhttp3.Interceptor
import okhttp3.Response

class RequestRewriteInterceptor(private val config: HostManager?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // If there is no manager or interceptor, a null result comes back, or an exception is
        // thrown, the original request proceeds.
        try {
            config?.requestInterceptor?.intercept(request)?.let { request = it }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return chain.proceed(request)
    }
}
