package app.feed.pageloader

import com.google.gson.reflect.TypeToken
import app.mv.foryou.HomeApiProvider
import app.home.template.TemplateCategoryCache
import app.model.MvTemplate
import app.network.response.PagedResponse
import app.template.TemplateHelper
import io.reactivex.Observable

import java.lang.reflect.Type

class TemplatePageLoader(private val pageId: Long) : TemplateCategoryCache<MvTemplate>(
    pageId
) {
    /**
     * Requests one page of this category's templates from cursor, 20 per request, sending the
     * supported version.
     */
    override fun onCreateNetworkApi(cursor: Long): Observable<PagedResponse<MvTemplate>> {
        return HomeApiProvider.homeApi
            .getLibraryTemplates(
                pageId,
                TemplateHelper.supportedVersion,
                cursor,
                20
            )
    }

    override fun getResponseType(): Type {
        // An anonymous TypeToken subclass keeps the generic argument, which Gson needs in order to
        // parse the MvTemplate items.
        return object : TypeToken<PagedResponse<MvTemplate>>() {}.type
    }
}
