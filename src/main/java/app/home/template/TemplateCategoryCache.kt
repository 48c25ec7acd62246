package app.home.template

import app.cache.DiskCache
import app.home2.ComponentRegistry
import app.mv.select.presenter.BaseMvListPresenter
import app.network.response.PagedResponse
import app.network.retrofit.SchedulerProvider
import app.text2.TextHelper
import com.google.gson.Gson
import java.lang.reflect.Type
import java.util.concurrent.Callable
import y.a.h
import y.a.t.c
import y.a.t.d

abstract class TemplateCategoryCache<T>(val categoryId: Long) : BaseMvListPresenter<T>() {
    var loading2 = false

    val mGson = Gson()

    /**
     * Writes use this key, while reads build KEY_PREFIX + categoryId, so both must give the same
     * string, e.g. home_template_category_7.
     */
    val cacheKey: String
        get() = TextHelper.newBuilder(TemplateCategoryCache.KEY_PREFIX)
            .append(categoryId).toString()

    abstract fun getResponseType(): Type

    override fun onCreateCacheRequest(): h<PagedResponse<T>>? {
        return if (isFirstPage()) {
            // Once set, needsReload returns false, so a first page requested from the cache
            // suppresses reloads.
            loading2 = true

            // The !! makes a missing cache entry throw NullPointerException inside the callable.
            h.a(Callable { loadCachedResponse()!! }).b(
                SchedulerProvider.io
            )
        } else {
            null
        }
    }

    fun loadCachedResponse(): PagedResponse<T>? {
        return DiskCache.get(KEY_PREFIX + categoryId, getResponseType()) as PagedResponse<T>?
    }

    abstract fun onCreateNetworkApi(uuid: Long): h<PagedResponse<T>>

    override fun onCreateRequest(): h<PagedResponse<T>>? {
        return if (isFirstPage()) {
            // First page: cache non-empty results, fall back to the cache on error
            onCreateNetworkApi(0)
                .b(c { pagedResponse: PagedResponse<T> ->
                    if (pagedResponse.items != null && !pagedResponse.items.isEmpty()) {
                        // Only non-empty pages are written, so an empty network result never
                        // overwrites a stored page.
                        SchedulerProvider.io.a(CacheWriteTask(this, pagedResponse))
                    }
                }).c(d { throwable: Throwable? -> loadCachedResponse() })
        } else {
            // Later pages come from the network by cursor and are never cached.
            onCreateNetworkApi(getNextCursor())
        }
    }

    override fun reset() {
        super.reset()
        // Registering the id here is what lets needsReload return true.
        ComponentRegistry.registerId(categoryId)
    }

    override fun isCacheEnabled(): Boolean {
        return true
    }

    override fun needsReload(): Boolean {
        // A reload needs an empty list, no cache load in progress and an id registered by reset.
        return isEmpty && !loading2 && ComponentRegistry.isIdRegistered(
            categoryId
        )
    }

    companion object {
        private const val KEY_PREFIX = "home_template_category_"
    }
}
