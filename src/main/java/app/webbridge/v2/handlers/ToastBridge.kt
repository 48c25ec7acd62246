package app.webbridge.v2.handlers

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonParseException
import app.cache4.MainThreadPoster
import app.di.holder.ServiceHolder
import app.diary.decor.AppUtils
import com.kwai.yoda.bridge.YodaBaseWebView

/**
 * Bridge for showing toast messages from web.
 */
class ToastBridge(
    webView: YodaBaseWebView
) : BaseBridgeMethod(webView) {

    override fun getBridgeName(): String = "showToast"

    override fun getBridgeGroup(): String = "ui"

    override fun handle(nameSpace: String, command: String, paramsJson: String, callbackId: String) {
        // Params come from paramsJson; a JsonParseException leaves them null.
        val params: ToastParams? = try {
            ServiceHolder.converter.fromJson(
                paramsJson,
                object : TypeToken<ToastParams>() {}.type
            )
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }

        // Null params or empty text show no toast, but the callback is still sent.
        if (params?.text?.isNotEmpty() == true) {
            // Post to main thread for UI updates
            MainThreadPoster.handler.post(ToastRunnable(params))
        }

        sendCallback(nameSpace, command, callbackId)
    }

    /**
     * Parameters for toast message.
     */
    class ToastParams {
        @SerializedName("text")
        val text: String = ""

        @SerializedName("type")
        val type: String = "normal"
    }

    /**
     * Runnable to display toast on main thread.
     */
    private class ToastRunnable(
        private val params: ToastParams?
    ) : Runnable {
        /**
         * Runs on the handler's thread after posting; text was checked non-empty before the post.
         */
        override fun run() {
            AppUtils.showToast(params?.text)
        }
    }
}
