package app.share.panel

import app.share.platform.SharePlatformType

/**
 * Filter enabled share platform.
 */
object EnabledShareFilter : (SharePlatformType?) -> Boolean {

    /**
     * Filter predicate.
     *
     * @param platform target platform
     * @return keep or not
     */
    override fun invoke(platform: SharePlatformType?): Boolean =
        platform?.platform?.isInstalled() == true
}
