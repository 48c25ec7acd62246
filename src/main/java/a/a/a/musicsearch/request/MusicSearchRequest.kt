/*
 * Fetches music search results for the current keyword and converts them into StatefulMusic items.
 * The keyword is URL-encoded as UTF-8 before the API call. The mapper copies the error fields,
 * reports and drops dirty entries, and fixes the duration of each kept entry. hasMorePages always
 * returns false, so no further page is requested.
 */
package a.a.a.musicsearch.request

import app.log.EventTracker
import app.music.api.MusicApi
import app.music.model.StatefulMusic
import app.network.response.ListResponse
import app.loader.pager.AbstractPagingController
import app.ui.adapter.JsonUtils
import com.braderia.gifshow.bean.Music
import java.net.URLEncoder
import io.reactivex.Observable
import io.reactivex.functions.Function

class MusicSearchRequest: AbstractPagingController<ListResponse<StatefulMusic>, StatefulMusic>() {
    var keyword = ""

    override fun createNetworkObservable(): Observable<ListResponse<StatefulMusic>> {
        // URLEncoder turns spaces into plus signs and non-ASCII characters into UTF-8 percent
        // escapes, so "a b" becomes "a+b".
        return MusicApi.searchMusic(URLEncoder.encode(keyword, "utf-8")).map(SearchResultMapper())
    }

    override fun hasMorePages(response: ListResponse<StatefulMusic>?): Boolean = false


    private class SearchResultMapper : Function<ListResponse<Music>, ListResponse<StatefulMusic>> {
        override fun apply(searchResult: ListResponse<Music>): ListResponse<StatefulMusic> {
            // Only the error code, the error message and the filtered items are carried into the
            // new response.
            val response = ListResponse<StatefulMusic>()
            response.errorCode = searchResult.errorCode
            response.errorMessage = searchResult.errorMessage

            // Dirty entries are reported and left out of the result
            val list = searchResult.items.filter {
                val dirty = it.isDirty
                if (dirty) {
                    EventTracker.reportDirtyData(JsonUtils.toJson(it))
                }

                !dirty
            }.map {
                // The duration is adjusted on the Music object itself before it is wrapped, so the
                // StatefulMusic wraps the adjusted object.
                it.fixDuration()
                StatefulMusic(it)
            }
            response.data = list
            return response
        }
    }
}
