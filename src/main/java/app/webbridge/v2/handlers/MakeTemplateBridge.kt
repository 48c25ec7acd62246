/*
 * Handles the goToMakeTemplate bridge call in the mv group by parsing the page's JSON params and,
 * when a template id is present, starting MvEditPreStartActivity with an mvmaster edit deep link.
 * That link carries a bizId, which is the web view's launch URL only when the page asked to reopen
 * its window and is empty otherwise. The callback goes back to the page whether or not an activity
 * was started.
 */
package app.webbridge.v2.handlers

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonParseException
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

    override fun handle(nameSpace: String, command: String, paramsJson: String, callbackId: String) {
        // Params come from paramsJson; a JsonParseException leaves them null.
        val params: MakeTemplateParams? = try {
            ServiceHolder.converter.fromJson(
                paramsJson,
                object : TypeToken<MakeTemplateParams>() {}.type
            )
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }

        val templateId = params?.templateId
        // An empty or missing templateId, including the null left by a parse failure, skips the
        // launch but not the callback.
        if (!templateId.isNullOrEmpty()) {
            val intent = Intent(activity, MvEditPreStartActivity::class.java)
            val fromHome = params?.shouldReopenWindow == true
            val bizId = if (fromHome) webView.getLaunchModel().url else ""
            // Uri.encode escapes the launch URL so that its own ? and & characters stay inside
            // bizId, while the templateId is appended as given, without encoding.
            intent.setData(
                Uri.parse(
                    TextHelper.newBuilder("mvmaster://com.kwai/mvedit?templateId=")
                        .append(params?.templateId)
                        .append("&bizId=")
                        .append(Uri.encode(bizId))
                        .toString()
                )
            )
            activity.startActivity(intent)
        }

        sendCallback(nameSpace, command, callbackId)
    }

    /**
     * Parameters for template creation.
     */
    class MakeTemplateParams {
        @SerializedName("shouldReopenWindow")
        var shouldReopenWindow: Boolean = false

        @SerializedName("templateId")
        val templateId: String = ""
    }
}
