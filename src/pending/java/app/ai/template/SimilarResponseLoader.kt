/*
 * Serves as an error fallback. It ignores the failure and returns the similar-templates response
 * last cached by SimilarResponseSaver.
 */
package app.ai.template

import app.cache.DiskCache
import app.template.model.FolderListResult
import io.reactivex.functions.Function

object SimilarResponseLoader : Function<Throwable, FolderListResult> {
    override fun apply(e: Throwable): FolderListResult {
        return DiskCache.get("ai_similar_response", FolderListResult::class.java)
    }
}
