/*
 * Serves one tag's templates as a single page without any request: the observable emits a response
 * filled from the tag already in memory, and no further pages are reported.
 */
package app.home.feed.item

import app.mv.foryou.RecommendTag
import app.loader.pager.AbstractPagingController
import app.model.MvTemplate
import app.network.response.PagedResponse
import io.reactivex.Observable

class TagItemSource(var item: RecommendTag?) : AbstractPagingController<PagedResponse<MvTemplate>, MvTemplate>() {

    override fun hasMorePages(response: PagedResponse<MvTemplate>): Boolean {
        return false
    }

    override fun createNetworkObservable(): Observable<PagedResponse<MvTemplate>> {
        val response = PagedResponse<MvTemplate>()
        item?.let {
            response.data!!.items = it.templates
        }
        return Observable.just(response)
    }

}
