/*
 * OkHttp interceptor that points requests for known platform hosts at the platform's current host.
 * It turns non-2xx responses into IOExceptions and purges that host's HTTP cache on any failure.
 */
package app.network.log

import app.diary.decor.AppUtils
import app.host.HostManager
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class SignatureInterceptor(private val signer: HostManager?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var accessControl = AppUtils.findPlatformByHost(request.url().host())
        accessControl?.let {
            request = request.newBuilder()
                .url(request.url().newBuilder().host(signer?.getCurrentHost(it)).build())
                .build()
        }
        return try {
            val response = chain.proceed(request)
            if (!response.isSuccessful) {
                // The caller never receives this response, so it is closed first; a 404 with
                // message Not Found becomes IOException "404, Not Found".
                response.close()
                throw IOException("${response.code()}, ${response.message()}")
            }
            response
        } catch (ex: Exception) {
            // The purge uses the rewritten host and the platform's channel, and the same exception
            // is then rethrown.
            accessControl?.let {
                signer?.purgeHttpCache(request.url().host(), it.channel)
            }
            throw ex
        }
    }
}
