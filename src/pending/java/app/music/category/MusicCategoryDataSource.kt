package app.music.category

import app.music.api.MusicApiHolder
import app.mv.select.presenter.BaseMvListPresenter
import app.music.model.StatefulMusic
import app.network.response.PagedResponse
import io.reactivex.Observable

class MusicCategoryDataSource(private val categoryId: Long) : BaseMvListPresenter<StatefulMusic>() {
    override fun createNetworkObservable(): Observable<PagedResponse<StatefulMusic>> {
        // A categoryId of -1 requests the list without a category. totalCount and a page size of
        // 20 are passed in both cases.
        val musicResponse =
            if (categoryId == -1L) {
                MusicApiHolder.musicApi2.getMusicList(totalCount, 20)
            } else {
                MusicApiHolder.musicApi2.getMusicList(categoryId, totalCount, 20)
            }
        return musicResponse.map(MusicPageMapper)
    }
}
