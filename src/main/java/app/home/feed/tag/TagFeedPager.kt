/*
 * Loads the recommended tags for the home feed through the cached category base class as one page,
 * supplying a type token for the generic response type.
 */
package app.home.feed.tag

import app.mv.foryou.HomeApiProvider
import app.mv.foryou.RecommendTag
import app.home.template.TemplateCategoryCache
import app.network.response.PagedResponse
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.lang.reflect.Type

class TagFeedPager : TemplateCategoryCache<RecommendTag>(-1) {

    override fun getTotalCount(): Long {
        return lastResponse?.data?.endCursor ?: 0L
    }

    override fun getResponseType(): Type {
        return ResponseType().type
    }

    override fun onCreateNetworkApi(cursor: Long): Observable<PagedResponse<RecommendTag>> {
        // The request cursor comes from the last response's end cursor, or 0 before any response,
        // not from the cursor argument.
        return HomeApiProvider.homeApi.getLibraryForYou(getTotalCount())
    }

    override fun hasMorePages(response: PagedResponse<RecommendTag>): Boolean {
        return false
    }

    class ResponseType : TypeToken<PagedResponse<RecommendTag>>()

}
