/*
 * Pages while the last response reports more. getTotalCount gives the last response's endCursor,
 * or 0 while a refresh is pending or when the data or cursor is null.
 */
package app.mv.select.presenter

import app.loader.pager.AbstractPagingController
import app.network.response.PagedResponse

abstract class BaseMvListPresenter<MODEL> : AbstractPagingController<PagedResponse<MODEL>, MODEL>() {
    
    override fun hasMorePages(response: PagedResponse<MODEL>): Boolean {
        return response.hasMore()
    }

    open fun getTotalCount(): Long {
        return if (isRefreshNeeded) 0
        else lastResponse.data?.endCursor ?: 0
    }
}
