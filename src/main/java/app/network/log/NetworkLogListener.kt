/*
 * OkHttp event listener that times a single call and reports its outcome, URL, response size and
 * duration to NetworkEventDispatcher. The factory makes a fresh listener for each call, so these
 * fields belong to that call. callStart sets the start time and URL, responseBodyEnd sets the byte
 * count, and callEnd or callFailed reports.
 */
package app.network.log

import android.os.SystemClock
import android.util.Log
import app.api.RetrofitHolder
import app.diary.decor.AppUtils
import app.network.event.NetworkEventDispatcher
import common.ext.withField
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

class NetworkLogListener(private val category: String): EventListener() {
    private var url = ""
    private var startTimeMillis: Long = 0L
    private var responseBytes: Long = 0L
    override fun callStart(call: Call) {
        super.callStart(call)
        startTimeMillis = SystemClock.elapsedRealtime()
        url = call.request().url().toString()
        // For api calls on a known platform host, the reported URL uses that platform's current
        // host from the Retrofit client.
        if (category == "api") {
            AppUtils.findPlatformByHost(call.request().url().host())?.let {
                url = call.request().url().newBuilder().host(RetrofitHolder.getRetrofitClient().getCurrentHost(it)).toString()
            }
        }
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        // Message is built but not emitted.
        val message = "resp body end ${call.request().url()} $byteCount"
        // Stays 0 when the call ends without reading a body.
        responseBytes = byteCount
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        // Message is built but not emitted.
        val message = "call end ${call.request().withField("res_type", category)} $responseBytes"
        // Code 1 marks a completed call.
        report(1)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        Log.e("NetLog", "call failed ${call.request().url()}", ioe)
        // A message starting with Canceled reports 2; any other message, or none, reports 3.
        report(ioe.message?.takeIf { it.startsWith("Canceled") }?.let { 2 } ?: 3)
    }

    private fun report(code: Int) {
        // netCost is the milliseconds since callStart, e.g. a start at 1000 and an end at 1350
        // gives 350.
        NetworkEventDispatcher.onNetworkEvent(category, url, code, responseBytes, SystemClock.elapsedRealtime() - startTimeMillis)
    }

    class NetworkLogListenerFactory(private val category: String) : EventListener.Factory {
        override fun create(call: Call): EventListener {
            return NetworkLogListener(category)
        }
    }
}
