/*
 * Serializes a paged response with the owner's Gson and stores the JSON in DiskCache under the
 * owner's cacheKey.
 */
package app.home.template

import app.cache.DiskCache
import app.network.response.PagedResponse

class CacheWriteTask
    (val owner: TemplateCategoryCache<*>, val response: PagedResponse<*>) :
    Runnable {
    override fun run() {
        val key: String = owner.cacheKey
        val content = owner.mGson.toJson(response)
        DiskCache.put(key, content)
    }
}
