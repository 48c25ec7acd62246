package app.search

import app.diary.decor.AppUtils
import app.loader.pager.AbstractPagingController
import app.loader.response.ItemsResponse
import app.res.drawable2.ErrorStrings
import app.search.response.SearchApis
import app.search.response.SearchResultResponse

class SearchPresenter : AbstractPagingController<SearchResultResponse>() {

    var keyword = ""

    override fun checkResult(response: ItemsResponse): Boolean {
        response as SearchResultResponse

        return false
    }

    override fun refresh() {
        val current = subscription
        // An unfinished earlier request is stopped and its loading flags cleared first, so an
        // older keyword's response can't follow the new one.
        if (current != null && !current.d()) {
            current.b()
            resetLoadingFlags()
        }
        super.refresh()
    }

    override fun createNetworkObservable(): y.a.h<SearchResultResponse> {
        // An empty keyword returns an empty response without a network call.
        return if (keyword.isEmpty())
            y.a.h.d(SearchResultResponse())
        else SearchApis.searchApi.search(keyword)
    }

    override fun handleError(e: Throwable) {
        notifyError(lastResponse, e)
        resetLoadingFlags()
        AppUtils.showToastById(ErrorStrings.network_error_remind)
    }
}
