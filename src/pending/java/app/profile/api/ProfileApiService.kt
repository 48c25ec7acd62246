package app.profile.api

import app.model.VideoModel
import app.network.response.PagedResponse
import com.braderia.gifshow.bean.DiaryAlbumModel
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.Observable

/**
 * Paged album endpoints. Each call starts at startCursor and asks for size items.
 */
interface ProfileApiService {
    @GET("mv/album/public/v2")
    fun getPublicAlbum(@Query("startCursor") startCursor: Long, @Query("size") size: Int): Observable<PagedResponse<VideoModel>>

    /**
     * Same paging as the public album, but for another user, whose id is sent as targetUser.
     */
    @GET("mv/album/public/guests/v2")
    fun getGuestAlbum(@Query("startCursor") startCursor: Long, @Query("size") size: Int, @Query("targetUser") userId: Long): Observable<PagedResponse<VideoModel>>

    @GET("mv/album/journal/view/v2")
    fun getJournalAlbum(@Query("startCursor") startCursor: Long, @Query("size") size: Int): Observable<PagedResponse<DiaryAlbumModel>>
}
