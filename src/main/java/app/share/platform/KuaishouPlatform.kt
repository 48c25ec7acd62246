/*
 * Share target named "kuaishou" whose code "KWAI" goes to the base share and install checks.
 */
package app.share.platform

class KuaishouPlatform : SharePlatform() {
    override val name: String
        get() = "kuaishou"
    override val code: String
        get() = "KWAI"
}
