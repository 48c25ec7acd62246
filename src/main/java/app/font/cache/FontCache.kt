/*
 * Holds a volatile initialized flag and looks up a font's cached file path by its remote URL
 * through FontFileCache.
 */
package app.font.cache

import app.font.cache2.FontFileCache
import app.model.MvTemplate

class FontCache(val cache: MvTemplate) {
    companion object {
        @Volatile
        @JvmField
        var initialized: Boolean = false

        fun getCachedPath(fontRemoteUrl: String): String {
            return FontFileCache.getInstance().getCachePath(fontRemoteUrl)
        }
    }
}
