/*
 * Caches each successful similar-templates response as JSON under "ai_similar_response", so
 * SimilarResponseLoader can return it when a later request fails.
 */
package app.ai.template

import app.cache.DiskCache
import app.template.model.FolderListResult
import com.google.gson.Gson
import io.reactivex.functions.Consumer

object SimilarResponseSaver : Consumer<FolderListResult> {
    override fun accept(result: FolderListResult) {
        DiskCache.put("ai_similar_response", Gson().toJson(result))
    }
}
