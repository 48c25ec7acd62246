/*
 * Loads search results for keyword as a single page, since hasMorePages always returns false.
 */
package app.search

import app.diary.decor.AppUtils
import app.loader.pager.AbstractPagingController
import app.res.StringRes
import app.search.response.SearchApis
import app.search.response.SearchResultResponse
import app.model.MvTemplate
import io.reactivex.Observable

class SearchPresenter : AbstractPagingController<SearchResultResponse, MvTemplate>() {

    var keyword = ""

    override fun hasMorePages(response: SearchResultResponse): Boolean {

        return false
    }

    override fun refresh() {
        val current = subscription
        // Disposes a request still in flight and resets its loading flags, so only the refresh
        // started below is left running.
        if (current != null && !current.isDisposed) {
            current.dispose()
            resetLoadingFlags()
        }
        super.refresh()
    }

    override fun createNetworkObservable(): Observable<SearchResultResponse> {
        // An empty keyword yields an empty response without any network call.
        return if (keyword.isEmpty())
            Observable.just(SearchResultResponse())
        else SearchApis.searchApi.search(keyword)
    }

    override fun handleError(e: Throwable) {
        notifyError(isRefreshNeeded(), e)
        resetLoadingFlags()
        AppUtils.showToastById(StringRes.network_error_remind)
    }
}
