/*
 * Handles the mv-group noticeLogoff bridge call by logging the current user out through
 * UserManager and then replying to the page; its params are ignored.
 */
package app.webbridge.v2.handlers

import app.user.UserManager
import com.kwai.yoda.bridge.YodaBaseWebView

/**
 * Bridge for handling logoff notification.
 */
class NoticeLogoffBridge(
    webView: YodaBaseWebView
) : BaseBridgeMethod(webView) {

    override fun getBridgeName(): String = "noticeLogoff"

    override fun getBridgeGroup(): String = "mv"

    override fun handle(nameSpace: String, command: String, paramsJson: String, callbackId: String) {
        UserManager.InstanceHolder.instance.logout()
        sendCallback(nameSpace, command, callbackId)
    }
}
