package app.webbridge.v2.handlers

import com.google.gson.reflect.TypeToken
import com.google.gson.JsonParseException
import android.app.Activity
import app.di.holder.ServiceHolder
import app.factory3.ShareController
import app.factory3.ShareEventListener
import app.factory3.ShareInfo
import app.factory3.ShareListener
import app.res.AppSettings
import app.util2.ServiceLocator
import com.kwai.yoda.bridge.YodaBaseWebView
import androidx.fragment.app.FragmentActivity

/**
 * Bridge for handling share actions from web.
 */
class ShareBridge(
    webView: YodaBaseWebView,
    private val activity: Activity
) : BaseBridgeMethod(webView) {

    override fun getBridgeName(): String = "share"

    override fun getBridgeGroup(): String = "component"

    override fun handle(nameSpace: String, command: String, paramsJson: String, callbackId: String) {
        // Only a FragmentActivity can host sharing; any other returns with no callback, or
        // throws when AppSettings.isLoaded.
        if (activity !is FragmentActivity) {
            if (AppSettings.isLoaded) {
                throw IllegalArgumentException("activity must be FragmentActivity")
            }
            return
        }

        // Share details are parsed from paramsJson, not callbackId; a JsonParseException gives null.
        val parsed: Any? = try {
            ServiceHolder.converter.fromJson(
                paramsJson,
                object : TypeToken<ShareInfo>() {}.type
            )
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
        val shareInfo = parsed as? ShareInfo

        // A null or non-ShareInfo result ends the call without any callback to the page.
        if (shareInfo != null) {
            val shareEventListener = ServiceLocator.resolve(ShareEventListener::class.java)

            val platforms = shareInfo.platforms
            // Checked in order: a null or empty list shares directly; exactly one platform with
            // isDirect uses share; anything else shows the dialog. Example: two platforms with
            // isDirect true still show the dialog.
            when {
                // No platforms specified
                platforms.isNullOrEmpty() -> {
                    (shareEventListener as ShareController).shareDirectly(
                        activity,
                        shareInfo,
                        BridgeShareListener(nameSpace, command, callbackId)
                    )
                }
                // Single platform with direct share
                shareInfo.platforms!!.size == 1 && shareInfo.isDirect -> {
                    (shareEventListener as ShareController).share(
                        activity,
                        shareInfo,
                        BridgeShareListener(nameSpace, command, callbackId)
                    )
                }
                // Several platforms, or not a direct share
                else -> {
                    // The same lookup as above; the result must be a ShareController or the cast
                    // throws.
                    val dialogShareEventListener =
                        ServiceLocator.resolve(ShareEventListener::class.java)
                    (dialogShareEventListener as ShareController).showShareDialog(
                        activity,
                        shareInfo,
                        BridgeShareListener(nameSpace, command, callbackId)
                    )
                }
            }
        }
    }

    /**
     * Callback passed along with the share request; the share result goes back to the page
     * through bridge.
     */
    inner class BridgeShareListener(
        val nameSpace: String,
        val command: String,
        val callbackId: String
    ) : ShareListener {
        val bridge: ShareBridge
            get() = this@ShareBridge
    }
}
