package app.webbridge.v2.handlers

import a.m.d.d0.c
import a.m.d.f0.a_2
import a.m.d.u_2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.di.holder.ServiceHolder
import app.text2.TextHelper
import com.kwai.mv.activity.MvEditPreStartActivity
import com.kwai.yoda.bridge.YodaBaseWebView

/**
 * Bridge for making template from web.
 */
class MakeTemplateBridge(
    webView: YodaBaseWebView,
    private val activity: Activity
) : BaseBridgeMethod(webView) {

    override fun getBridgeName(): String = "goToMakeTemplate"

    override fun getBridgeGroup(): String = "mv"

    override fun handle(callbackId: String, msgType: String, handlerName: String, data: String) {
        // Params come from handlerName; a u_2 failure leaves them null.
        val params: MakeTemplateParams? = try {
            ServiceHolder.converter.a(
                handlerName,
                object : a_2<MakeTemplateParams>() {}.b
            )
        } catch (e: u_2) {
            e.printStackTrace()
            null
        }

        val templateId = params?.templateId
        // Null params or an empty templateId skip navigation, but the callback below is still
        // sent.
        if (!templateId.isNullOrEmpty()) {
            val intent = Intent(activity, MvEditPreStartActivity::class.java)
            val fromHome = params?.shouldReopenWindow == true
            val bizId = if (fromHome) mWebView.getLaunchModel().url else ""
            intent.setData(
                Uri.parse(
                    TextHelper.newBuilder("mvmaster://com.kwai/mvedit?templateId=")
                        .append(params?.templateId)
                        .append("&bizId=")
                        .append(bizId)
                        .toString()
                )
            )
            activity.startActivity(intent)
        }

        sendCallback(callbackId, msgType, data)
    }

    /**
     * Parameters for template creation.
     */
    class MakeTemplateParams {
        @c("shouldReopenWindow")
        var shouldReopenWindow: Boolean = false

        /**
         * Defaults to empty, so a payload without templateId opens nothing.
         */
        @c("templateId")
        val templateId: String = ""
    }
}
