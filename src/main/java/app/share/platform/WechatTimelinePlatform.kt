/*
 * Share target named "wechat_timeline" whose code "WECHAT_MOMENTS" goes to the base share and
 * install checks.
 */
package app.share.platform

class WechatTimelinePlatform : SharePlatform() {
    override val name: String
        get() = "wechat_timeline"
    override val code: String
        get() = "WECHAT_MOMENTS"
}
