/*
 * Builds a remote share request from an H5 ShareInfo and hands it to the ShareManager singleton.
 * The single companion method maps the content type to a numeric share type and turns a non-empty
 * image URL into a cover ShareImage. It then packs site URL, caption and description into a
 * ShareContent message and passes the built request, along with the caller's callback, to
 * ShareManager. No state is kept between calls.
 */
package app.share.handler

import androidx.fragment.app.FragmentActivity
import app.factory3.ShareInfo
import app.share.api.ShareCallback as ApiShareCallback
import app.share.core.ShareManager
import app.share.model.ShareImage
import app.share.model.ShareMessage
import app.share.model.ShareRequest
import app.share.model.ShareRequestBase
import app.share.model.ShareContent
import app.util.Checks

/**
 * 远程分享助手
 * 负责将 H5 的 ShareInfo 转换为 ShareManager 的远程分享请求。
 */
class RemoteShareHelper {

    companion object {

        /**
         * 远程分享入口
         *
         * 将 ShareInfo 转换为 ShareRequest，经由 ShareManager 统一调度。
         *
         * @param context 上下文
         * @param platform 平台名
         * @param shareInfo 分享信息
         * @param callback 分享状态回调
         */
        fun share(
            context: FragmentActivity,
            platform: String,
            shareInfo: ShareInfo,
            callback: ApiShareCallback?
        ) {
            // 按内容类型映射分享类型编号
            val shareType = when (shareInfo.type) {
                "image" -> 3
                "video" -> 4
                "link" -> 2
                else -> 1
            }

            val builder = ShareRequestBase.newBuilder()
            builder.setPlatform(platform)
            // Example: a shareInfo.type of "image" gives share type 3, while "text" or any
            // unlisted type falls through to 1.
            builder.setShareType(shareType)

            // A null or empty imageUrl yields no cover, so setCoverThumb receives null. Otherwise
            // the URL becomes the path of a ShareImage constructed with false.
            val shareCover: ShareImage? = if (shareInfo.imageUrl.isNullOrEmpty()) {
                null
            } else {
                Checks.requireNotEmpty(
                    shareInfo.imageUrl,
                    "ShareImage createRemote url cannot be null"
                )
                with(ShareImage(false)) {
                    path = shareInfo.imageUrl
                    this
                }
            }

            builder.setMessage(
                ShareContent.newBuilder()
                    .setShareUrl(shareInfo.siteUrl)
                    .setTitle(shareInfo.caption)
                    .setSubTitle(shareInfo.desc)
                    .setCoverThumb(shareCover)
                    .build()
            )

            val request = builder.build()

            // The callback goes through as given and may be null.
            ShareManager.getInstance()
                .share(context, request, callback)
        }
    }
}
