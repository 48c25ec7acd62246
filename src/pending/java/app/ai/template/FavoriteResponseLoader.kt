/*
 * Serves as an error fallback. It ignores the failure and returns the favorites response last
 * cached by FavoriteResponseSaver.
 */
package app.ai.template

import app.cache.DiskCache
import app.template.model.EntryListResult
import io.reactivex.functions.Function

object FavoriteResponseLoader : Function<Throwable, EntryListResult> {
    override fun apply(e: Throwable): EntryListResult {
        return DiskCache.get("ai_favorite_response", EntryListResult::class.java)
    }
}
