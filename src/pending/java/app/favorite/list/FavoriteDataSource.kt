package app.favorite.list

import app.favorite.api.FavoriteApi
import app.loader.pager.AbstractPagingController
import app.model.MvTemplate
import app.network.response.PagedResponse
import io.reactivex.Observable

class FavoriteDataSource : AbstractPagingController<PagedResponse<MvTemplate>, MvTemplate>() {
    override fun hasMorePages(response: PagedResponse<MvTemplate>): Boolean {
        return response.hasMore()
    }

    override fun createNetworkObservable(): Observable<PagedResponse<MvTemplate>> {
        val favoriteApi = FavoriteApi
        // Requests 20 items per page.
        return favoriteApi.listFavorites(
            cursor = if (isRefreshNeeded()) {
                0
            } else {
                (lastResponse as PagedResponse<*>).data?.endCursor ?: 0
            },
            size = 20
        )
    }

}
