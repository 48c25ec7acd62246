package app.favorite.list

import app.favorite.api.FavoriteApi
import app.loader.pager.AbstractPagingController
import app.loader.response.ItemsResponse
import app.model.MvTemplate
import app.network.response.PagedResponse
import y.a.h

class FavoriteDataSource : AbstractPagingController<ItemsResponse, MvTemplate>() {
    override fun hasMorePages(response: ItemsResponse): Boolean {
        return (response as PagedResponse<*>).hasMore()
    }

    override fun createNetworkObservable(): h<PagedResponse<MvTemplate>> {
        val favoriteApi = FavoriteApi
        // Requests 20 items per page.
        return favoriteApi.listFavorites(
            cursor = if (isRefreshNeeded()) {
                0
            } else {
                (lastResponse as PagedResponse<*>).pageData?.endCursor ?: 0
            },
            size = 20
        )
    }

}
