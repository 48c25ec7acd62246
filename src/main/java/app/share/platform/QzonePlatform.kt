/*
 * Share target named "qqzone" whose code "QZONE" goes to the base share and install checks.
 */
package app.share.platform

class QzonePlatform : SharePlatform() {
    override val name: String
        get() = "qqzone"
    override val code: String
        get() = "QZONE"
}
