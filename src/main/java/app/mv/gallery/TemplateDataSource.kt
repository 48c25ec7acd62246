/*
 * Loads the gallery's templates as a single page and picks the request from a test preference.
 * Every branch produces a plain list of MvTemplate, which TemplateResultWrapper puts back into a
 * ListResponse for the paging controller. In the default branch, a pending searchKeyword adds an
 * id lookup, and TemplateListMerger appends its results to the repository's templates.
 */
package app.mv.gallery

import app.cache2.TestApiConfig
import app.loader.pager.AbstractPagingController
import app.model.MvTemplate
import app.mv.feed.MvTemplateRepository
import app.network.response.ApiResponse
import app.network.response.ListResponse
import app.api.service.ApiServices
import app.template.TemplateHelper
import io.reactivex.Observable
import io.reactivex.functions.Function

class TemplateDataSource(val templateSource: MvTemplateRepository) :
  AbstractPagingController<ListResponse<MvTemplate>, MvTemplate>() {
  /**
   * Consumed by the next default-branch load only; null or empty means no lookup.
   */
  var searchKeyword: String? = null

  override fun hasMorePages(response: ListResponse<MvTemplate>): Boolean {
    // Always false, so each load is one complete page.
    return false
  }

  override fun createNetworkObservable(): Observable<ListResponse<MvTemplate>> {
    // The stored value defaults to "0"; any value other than "1" or "2" takes the else branch.
    when (TestApiConfig.prefs.getString("mv_template_api", "0")) {
      "1" -> {
        return ApiServices.masterApiService.getNewTemplates(TemplateHelper.supportedVersion)
          .map(LegacyTemplateMapper.instance)
          .map(TemplateResultWrapper.instance) as Observable<ListResponse<MvTemplate>>
      }

      "2" -> {
        return ApiServices.masterApiService.getAllTemplates(TemplateHelper.supportedVersion)
          .map(ServiceTemplateMapper.instance)
          .map(TemplateResultWrapper.instance) as Observable<ListResponse<MvTemplate>>
      }

      else -> {
        var apiSource: Observable<*>? = null
        if (searchKeyword.isNullOrEmpty().not()) {
          val keyword = searchKeyword
          // Cleared before the request, so later refreshes do not repeat the lookup.
          searchKeyword = null
          // A failed lookup becomes an empty list, so the zip below still emits the repository's
          // templates.
          apiSource = ApiServices.masterApiService.getTemplatesByIds(TemplateHelper.supportedVersion, keyword)
            .map(SearchTemplateMapper.instance)
            .onErrorReturnItem(emptyList<MvTemplate>())
        }

        var apiSource2: Observable<*> = templateSource.loadTemplates()
        if (apiSource != null) {
          // zip pairs one emission from each source, and the merger keeps repository order while
          // appending new search hits.
          apiSource2 = Observable.zip(
            apiSource2, apiSource,
            TemplateListMerger.instance
          )
        }
        return apiSource2.map(TemplateResultWrapper.instance) as Observable<ListResponse<MvTemplate>>
      }
    }
  }

  class TemplateResultWrapper<T : Any, R : Any> : Function<T, R> {
    override fun apply(response: T): R {
      val body: ApiResponse<List<MvTemplate>> =
        ListResponse()
      // Stores the list as the response data; an input that is not a List throws
      // ClassCastException.
      body.data = response as List<MvTemplate>
      return body as R
    }

    companion object {
      val instance = TemplateResultWrapper<Any, Any>()
    }
  }
}
