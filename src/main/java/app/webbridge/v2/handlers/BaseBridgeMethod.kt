package app.webbridge.v2.handlers

import app.hybrid.bridge.BaseJsHandler
import com.kwai.yoda.bridge.YodaBaseWebView

/**
 * Base class for Yoda JavaScript bridge methods.
 * Provides common functionality for MV-specific bridge handlers.
 */
abstract class BaseBridgeMethod(
    webView: YodaBaseWebView
) : BaseJsHandler(webView) {

    /**
     * Get the bridge method name.
     */
    abstract fun getBridgeName(): String

    /**
     * Get the bridge group name. Default: "mv"
     */
    open fun getBridgeGroup(): String = "mv"
}
