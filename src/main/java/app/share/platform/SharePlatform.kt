/*
 * Base class for a share target. The name identifies the target. The code is passed to
 * RemoteShareHelper for sharing and looked up in ShareManager for install checks.
 */
package app.share.platform

import androidx.fragment.app.FragmentActivity
import sharekit.task.TaskExecutor
import app.diary.decor.AppUtils
import app.factory3.ShareInfo
import app.share.api.ShareCallback
import app.share.core.ShareManager
import app.share.handler.RemoteShareHelper

abstract class SharePlatform {
    abstract val name: String
    abstract val code: String

    open fun share(activity: FragmentActivity, info: ShareInfo, callback: ShareCallback?) {
        RemoteShareHelper.share(activity, code, info, callback)
    }

    /**
     * An empty code goes to AppUtils and reports nothing. Any other code counts as installed only
     * if ShareManager has a platform for it that says it is installed. That result is also
     * reported in the background on TaskExecutor.
     */
    open fun isInstalled() : Boolean {
        val res = if (code == "") {
            AppUtils.isPackageInstalled("")
        } else {
            val platformCode = code
            val sharePlatform = ShareManager.getInstance().platforms[platformCode]
            val result = sharePlatform != null && sharePlatform.isInstalled()
            TaskExecutor.execute { ShareManager.reportAppInstalled(result, platformCode) }
            result
        }
        return res
    }
}
