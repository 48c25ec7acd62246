/*
 * Holds a fixed list of share platform handlers and a generic entry point that sends H5 text and
 * link shares through SystemShareHelper. The handler list is built once, on first access to the
 * object, and share does not read it. share checks installation first unless told to skip it, then
 * dispatches on shareInfo.type and reports the outcome through the optional callback.
 */
package app.share.handler

import androidx.fragment.app.FragmentActivity
import app.diary.decor.AppUtils
import app.factory3.ShareInfo
import app.share.api.ShareCallback as ApiShareCallback
import app.share.platform.KuaishouPlatform
import app.share.platform.MorePlatform
import app.share.platform.QqPlatform
import app.share.platform.QzonePlatform
import app.share.platform.SharePlatform
import app.share.platform.WechatPlatform
import app.share.platform.WechatTimelinePlatform
import app.share.platform.WeiboPlatform

/**
 * 分享平台分发器
 * 持有所有分享平台处理器，并提供通用分享入口。
 */
object ShareDispatcher {

    /**
     * 所有已注册的分享平台处理器
     */
    val handlers: List<SharePlatform> = listOf(
        KuaishouPlatform(),
        QqPlatform(),
        QzonePlatform(),
        WechatPlatform(),
        WechatTimelinePlatform(),
        WeiboPlatform(),
        MorePlatform()
    )

    /**
     * 通用 H5 分享入口
     *
     * 未忽略安装检查且平台未安装时直接回调失败；
     * 文本与链接类型通过系统分享发出。
     *
     * @param context 上下文
     * @param shareInfo 分享信息
     * @param packageName 平台包名（用于检测是否安装）
     * @param callback 分享状态回调
     * @param ignoreInstall 是否忽略安装检查
     */
    fun share(
        context: FragmentActivity,
        shareInfo: ShareInfo,
        packageName: String?,
        callback: ApiShareCallback?,
        ignoreInstall: Boolean
    ) {
        // When ignoreInstall is false and the package is reported as not installed, the call ends
        // with onError before any intent is built.
        if (!ignoreInstall && !AppUtils.isPackageInstalled(packageName)) {
            callback?.onError(IllegalArgumentException("app is not installed"))
            return
        }
        // Only "text" and "link" have branches, and both pass siteUrl as the shared text. Any
        // other type returns without invoking the callback.
        when (shareInfo.type) {
            "text" ->
                if (SystemShareHelper.startSystemShare(context, packageName, shareInfo.siteUrl))
                    // A launch that succeeds is reported as onCancel; a failed one is reported as
                    // onError.
                    callback?.onCancel()
                else
                    callback?.onError(IllegalArgumentException("app is not installed"))
            "link" ->
                if (SystemShareHelper.startSystemShare(context, packageName, shareInfo.siteUrl))
                    callback?.onCancel()
                else
                    callback?.onError(IllegalArgumentException("app is not installed"))
        }
    }
}
