package app.music.category

import app.music.api.MusicApi
import app.mv.select.presenter.BaseMvListPresenter
import app.music.model.StatefulMusic
import app.network.response.PagedResponse
import io.reactivex.Observable

class MusicCategoryDataSource(private val categoryId: Long) : BaseMvListPresenter<StatefulMusic>() {
    override fun createNetworkObservable(): Observable<PagedResponse<StatefulMusic>> {
        // A categoryId of -1 requests the user's music history instead of a category. totalCount
        // (the cursor) and a page size of 20 are passed in both cases.
        val musicResponse =
            if (categoryId == -1L) {
                MusicApi.getMusicHistory(getTotalCount(), 20)
            } else {
                MusicApi.getMusicsByCategory(categoryId, getTotalCount(), 20)
            }
        return musicResponse.map(MusicPageMapper)
    }
}
