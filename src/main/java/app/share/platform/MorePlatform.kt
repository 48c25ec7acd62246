/*
 * The "more" target, with an empty code. It skips RemoteShareHelper and always reports itself
 * installed.
 */
package app.share.platform

import androidx.fragment.app.FragmentActivity
import app.factory3.ShareInfo
import app.share.api.ShareCallback
import app.share.handler.ShareDispatcher

class MorePlatform : SharePlatform() {
    override val name: String
        get() = "more"
    override val code: String
        get() = ""

    override fun share(activity: FragmentActivity, info: ShareInfo, callback: ShareCallback?) {
        // Same dispatch as ShareController.shareDirectly: a null code and the direct flag true.
        ShareDispatcher.share(activity,info,null,callback,true)
    }

    /**
     * Always true, so the base class's empty-code package check is never reached for this target.
     */
    override fun isInstalled(): Boolean {
        return true
    }
}
