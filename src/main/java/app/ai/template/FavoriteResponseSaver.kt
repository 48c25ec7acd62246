/*
 * Caches each successful favorites response as JSON under "ai_favorite_response", so
 * FavoriteResponseLoader can return it when a later request fails.
 */
package app.ai.template

import app.cache.DiskCache
import app.template.model.EntryListResult
import com.google.gson.Gson
import io.reactivex.functions.Consumer

object FavoriteResponseSaver : Consumer<EntryListResult> {
    override fun accept(result: EntryListResult) {
        DiskCache.put("ai_favorite_response", Gson().toJson(result))
    }
}
