/*
 * Share target named "weibo" whose code "WEIBO" goes to the base share and install checks.
 */
package app.share.platform

class WeiboPlatform : SharePlatform() {
    override val name: String
        get() = "weibo"
    override val code: String
        get() = "WEIBO"
}
