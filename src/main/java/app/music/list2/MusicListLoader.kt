/*
 * Loads the whole local music list as one page. LocalMusicLoader runs on the io scheduler, and its
 * list is wrapped in a ListResponse.
 */
package app.music.list2

import app.loader.pager.AbstractPagingController
import app.music.local.LocalMusicLoader
import app.music.model.StatefulMusic
import app.network.response.ListResponse
import app.network.retrofit.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.functions.Function

class MusicListLoader : AbstractPagingController<ListResponse<StatefulMusic>, StatefulMusic>() {
  /**
   * The cast expects LocalMusicLoader's List<StatefulMusic>, which is set as the response data
   * without change.
   */
  object MusicResultMapper : Function<Any, ListResponse<StatefulMusic>> {
    override fun apply(t: Any): ListResponse<StatefulMusic> {
      @Suppress("UNCHECKED_CAST")
      val data = t as List<StatefulMusic>
      val response = ListResponse<StatefulMusic>()
      response.data = data
      return response
    }
  }

  /**
   * Everything arrives in one response, so no further page is requested.
   */
  override fun hasMorePages(response: ListResponse<StatefulMusic>): Boolean = false

  override fun createNetworkObservable(): Observable<ListResponse<StatefulMusic>> {
    return Observable.fromCallable(LocalMusicLoader)
        .subscribeOn(SchedulerProvider.ioScheduler)
        .map(MusicResultMapper)
  }
}
