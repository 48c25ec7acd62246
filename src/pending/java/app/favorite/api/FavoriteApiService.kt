package app.favorite.api

import app.model.MvTemplate
import app.network.response.PagedResponse
import app.network.response.StringResponse
import e0.j0.c
import e0.j0.e
import e0.j0.f
import e0.j0.n
import e0.j0.s_2
import y.a.h

interface FavoriteApiService {
    @n("mv/template/user/delete/favorite")
    @e
    fun deleteFavorite(@c("templateId") id: Long): h<StringResponse>

    /**
     * Pages by cursor: 0 fetches the first page, and each later call passes the previous page's
     * end cursor.
     */
    @f("mv/template/user/favorites")
    fun listFavorites(
        @s_2("startCursor") cursor: Long,
        @s_2("size") size: Int
    ): h<PagedResponse<MvTemplate>>
}
