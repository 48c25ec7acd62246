package app.profile.api

import app.model.VideoModel
import app.network.response.PagedResponse
import com.braderia.gifshow.bean.DiaryAlbumModel
import e0.j0.f
import e0.j0.s_2
import y.a.h

/**
 * Paged album endpoints. Each call starts at startCursor and asks for size items.
 */
interface ProfileApiService {
    @f("mv/album/public/v2")
    fun getPublicAlbum(@s_2("startCursor") startCursor: Long, @s_2("size") size: Int): h<PagedResponse<VideoModel>>

    /**
     * Same paging as the public album, but for another user, whose id is sent as targetUser.
     */
    @f("mv/album/public/guests/v2")
    fun getGuestAlbum(@s_2("startCursor") startCursor: Long, @s_2("size") size: Int, @s_2("targetUser") userId: Long): h<PagedResponse<VideoModel>>

    @f("mv/album/journal/view/v2")
    fun getJournalAlbum(@s_2("startCursor") startCursor: Long, @s_2("size") size: Int): h<PagedResponse<DiaryAlbumModel>>
}
