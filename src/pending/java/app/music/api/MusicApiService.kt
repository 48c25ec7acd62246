package app.music.api

import app.music.model.CategoryItem
import app.network.response.ListResponse
import app.network.response.PagedResponse
import app.network.response.StringResponse
import com.braderia.gifshow.bean.Music
import e0.j0.c
import e0.j0.e
import e0.j0.f
import e0.j0.n
import e0.j0.r
import e0.j0.s_2
import y.a.h

/**
 * Endpoint paths are relative, so they resolve against the base URL of the Retrofit instance that
 * creates this interface.
 */
interface MusicApiService {

    @f("mv/music/categories")
    fun getMusicCategories(): h<ListResponse<CategoryItem>>

    /**
     * Paged by the startCursor and size pair, which is reused by getMusicHistory.
     */
    @f("mv/music/category/{category}")
    fun getMusicsByCategory(
        @r("category") category: Long,
        @s_2("startCursor") cursor: Long,
        @s_2("size") pageSize: Int
    ): h<PagedResponse<Music>>

    /**
     * The favorite calls share this shape: a single musicId field.
     */
    @e
    @n("mv/music/user/used/add")
    fun markMusicUsed(@c("musicId") musicId: Long): h<StringResponse>

    @e
    @n("mv/music/user/favorite/add")
    fun addFavorite(@c("musicId") musicId: Long): h<StringResponse>

    @e
    @n("mv/music/user/favorite/delete")
    fun removeFavorite(@c("musicId") musicId: Long): h<StringResponse>

    @f("mv/music/search")
    fun searchMusic(@s_2("key") keyword: String): h<ListResponse<Music>>

    @f("mv/music/user/history/get")
    fun getMusicHistory(
        @s_2("startCursor") cursor: Long,
        @s_2("size") pageSize: Int
    ): h<PagedResponse<Music>>
}
