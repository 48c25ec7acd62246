/*
 * Lists the share targets, each with a localized label, an icon and one platform instance. All
 * labels and drawables are loaded through ResourceUtils when the enum is first used, so resources
 * must be ready by then. Each entry keeps its single platform object for as long as the enum class
 * stays loaded.
 */
package app.share.platform

import android.graphics.drawable.Drawable
import app.cache.ResourceUtils
import app.share.R

enum class SharePlatformType(
        val label: String,
        val icon: Drawable,
        val platform: SharePlatform) {

    KUAISHOU(ResourceUtils.getString(R.string.kuaishou), ResourceUtils.getDrawable(R.drawable.ic_share_kuaishou_normal), KuaishouPlatform()),
    WECHAT(ResourceUtils.getString(R.string.wechat), ResourceUtils.getDrawable(R.drawable.ic_share_wechat_normal), WechatPlatform()),
    WECHAT_TIMELINE(ResourceUtils.getString(R.string.wechat_timeline), ResourceUtils.getDrawable(R.drawable.ic_share_wechat_timeline_normal), WechatTimelinePlatform()),
    QQ(ResourceUtils.getString(R.string.qq), ResourceUtils.getDrawable(R.drawable.ic_share_qq_normal), QqPlatform()),
    QQZONE(ResourceUtils.getString(R.string.qqzone), ResourceUtils.getDrawable(R.drawable.ic_share_qqzone_normal), QzonePlatform()),
    WEIBO(ResourceUtils.getString(R.string.weibo), ResourceUtils.getDrawable(R.drawable.ic_share_weibo_normal), WeiboPlatform()),
    MORE(ResourceUtils.getString(R.string.share_more), ResourceUtils.getDrawable(R.drawable.ic_more_share_normal), MorePlatform());
}
