/*
 * Adds a per-category disk cache to a paged template list presenter. When a refresh is needed, the
 * cache observable reads the stored first page on the io scheduler. The network observable then
 * requests offset 0 and writes every non-empty first page back through CacheWriteTask. On a
 * network error it replays the stored page if one exists, otherwise it passes the error on. Later
 * pages are requested from getTotalCount(), and refreshing registers the category id in
 * ComponentRegistry, which needsReload consults.
 */
package app.home.template

import app.cache.DiskCache
import app.home2.ComponentRegistry
import app.mv.select.presenter.BaseMvListPresenter
import app.network.response.PagedResponse
import app.network.retrofit.SchedulerProvider
import app.text2.TextHelper
import com.google.gson.Gson
import java.lang.reflect.Type
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.concurrent.Callable

abstract class TemplateCategoryCache<T>(val categoryId: Long) : BaseMvListPresenter<T>() {
    /**
     * Set when a cache read is started for a refresh and never cleared here, so needsReload stays
     * false afterwards.
     */
    var cacheRequested = false

    val mGson = Gson()

    val cacheKey: String
        get() = TextHelper.newBuilder(TemplateCategoryCache.KEY_PREFIX)
            .append(categoryId).toString()

    abstract fun getResponseType(): Type

    override fun createCacheObservable(): Observable<PagedResponse<T>>? {
        return if (isRefreshNeeded()) {
            cacheRequested = true

            // A missing cache entry makes the !! throw, and fromCallable delivers that as an error
            // on the stream.
            Observable.fromCallable(Callable { loadCachedResponse()!! }).subscribeOn(
                SchedulerProvider.ioScheduler
            )
        } else {
            null
        }
    }

    fun loadCachedResponse(): PagedResponse<T>? {
        return DiskCache.get(KEY_PREFIX + categoryId, getResponseType()) as PagedResponse<T>?
    }

    abstract fun onCreateNetworkApi(uuid: Long): Observable<PagedResponse<T>>

    override fun createNetworkObservable(): Observable<PagedResponse<T>> {
        return if (isRefreshNeeded()) {
            // First page: cache non-empty results, fall back to the cache on error
            onCreateNetworkApi(0)
                .doOnNext(Consumer { pagedResponse: PagedResponse<T> ->
                    if (pagedResponse.items != null && !pagedResponse.items.isEmpty()) {
                        // The write is scheduled separately, so serialization and disk work do not
                        // run inside the response stream.
                        SchedulerProvider.ioScheduler.scheduleDirect(CacheWriteTask(this, pagedResponse))
                    }
                }).onErrorResumeNext(Function<Throwable, Observable<PagedResponse<T>>> { throwable ->
                    loadCachedResponse()?.let { Observable.just(it) } ?: Observable.error(throwable)
                })
        } else {
            // For pages after the first, the current total count is passed where the first page
            // passes 0.
            onCreateNetworkApi(getTotalCount())
        }
    }

    override fun requestRefresh() {
        super.requestRefresh()
        ComponentRegistry.registerId(categoryId)
    }

    override fun useCache(): Boolean {
        return true
    }

    /**
     * True only for an empty list with no cache read started whose category id is registered, as
     * requestRefresh does.
     */
    fun needsReload(): Boolean {
        return isEmpty && !cacheRequested && ComponentRegistry.isIdRegistered(
            categoryId
        )
    }

    companion object {
        private const val KEY_PREFIX = "home_template_category_"
    }
}
