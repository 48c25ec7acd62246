/*
 * Share target named "qq" whose code "QQ" goes to the base share and install checks.
 */
package app.share.platform

class QqPlatform : SharePlatform() {
    override val name: String
        get() = "qq"
    override val code: String
        get() = "QQ"
}
