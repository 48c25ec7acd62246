package app.feed.pageloader

import com.google.gson.reflect.TypeToken
import com.studio.app.config.VersionConfig
import app.mv.foryou.HomeApiProvider
import app.home.template.TemplateCategoryCache
import com.studio.app.model.KTemplate
import com.studio.app.network.response.MvPageResponse

import java.lang.reflect.Type

class TemplatePageLoader(private val pageId: Long) : TemplateCategoryCache<KTemplate>(
    pageId
) {
    /**
     * Requests one page of this category's templates from cursor, 20 per request, sending the
     * supported version.
     */
    override fun createNetworkApi(cursor: Long): y.a.h<MvPageResponse<KTemplate>> {
        return HomeApiProvider.getHomeApi2()
            .getCategoryTemplates(
                pageId,
                VersionConfig.supportedVersion,
                cursor,
                20
            )
    }

    override fun getResponseType(): Type {
        // An anonymous TypeToken subclass keeps the generic argument, which Gson needs in order to
        // parse the KTemplate items.
        return object : TypeToken<MvPageResponse<KTemplate>>() {}.type
    }
}
