/*
 * Handles the goToTemplateLibrary bridge call in the mv group by starting the activity class that
 * the RouteProvider service supplies, with an mvmaster library deep link tagged from=h5. Unlike
 * goToMakeTemplate, it needs no params to launch: they only decide whether bizId carries the web
 * view's launch URL. The callback is sent after the launch.
 */
package app.webbridge.v2.handlers

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonParseException
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.di.holder.ServiceHolder
import app.launch2.RouteProvider
import app.factory2.RouterActivityProvider
import app.util2.ServiceLocator
import com.kwai.yoda.bridge.YodaBaseWebView

/**
 * Bridge for opening template library from web.
 */
class TemplateLibraryBridge(
    webView: YodaBaseWebView,
    private val activity: Activity
) : BaseBridgeMethod(webView) {

    override fun getBridgeName(): String = "goToTemplateLibrary"

    override fun getBridgeGroup(): String = "mv"

    override fun handle(nameSpace: String, command: String, paramsJson: String, callbackId: String) {
        // Params come from paramsJson; a parse failure leaves params null and the library still
        // opens.
        val params: TemplateLibraryParams? = try {
            ServiceHolder.converter.fromJson(
                paramsJson,
                object : TypeToken<TemplateLibraryParams>() {}.type
            )
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }

        // The cast expects the registered RouteProvider to be a RouterActivityProvider; any other
        // implementation throws ClassCastException here, before the launch.
        val routeProvider = ServiceLocator.resolve(RouteProvider::class.java) as RouterActivityProvider

        val intent = Intent(activity, routeProvider.getActivityClass())
        val fromHome = params?.shouldReopenWindow == true
        val bizId = if (fromHome) webView.getLaunchModel().url else ""
        intent.setData(Uri.parse("mvmaster://com.kwai/library?from=h5&bizId=${Uri.encode(bizId)}"))
        activity.startActivity(intent)

        sendCallback(nameSpace, command, callbackId)
    }

    /**
     * Parameters for template library navigation.
     */
    class TemplateLibraryParams {
        @SerializedName("shouldReopenWindow")
        var shouldReopenWindow: Boolean = false
    }
}
