/*
 * Share target named "wechat" whose code "WECHAT" goes to the base share and install checks.
 */
package app.share.platform

class WechatPlatform : SharePlatform() {
    override val name: String
        get() = "wechat"
    override val code: String
        get() = "WECHAT"
}
