package app.share.panel

import app.share.platform.SharePlatformType

/**
 * Lookup for [SharePlatformType].
 */
object ShareTypeLookup : (String) -> SharePlatformType? {

    /**
     * Convert string name to [SharePlatformType].
     *
     * @param name platform name
     * @return platform type or null
     */
    override fun invoke(name: String): SharePlatformType? =
        SharePlatformType.entries.find { it.platform.name == name }
}
