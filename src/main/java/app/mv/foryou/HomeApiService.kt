/*
 * Retrofit definition of three GET endpoints, each returning an Rx Observable: the category list
 * for an sdk version, the for-you library of category and template groups paged from a cursor, and
 * one category's paged templates.
 */
package app.mv.foryou

import app.model.MvTemplate
import app.network.response.ListResponse
import app.network.response.PagedResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApiService {
  @GET("mv/forYou/categories")
  fun getCategories(
    @Query("sdk_version")
    sdkVersion: Int
  ): Observable<ListResponse<Category>>

  @GET("mv/templates/libraryForYou/v5")
  fun getLibraryForYou(
    @Query("startCursor")
    startCursor: Long
  ): Observable<PagedResponse<RecommendTag>>

  /**
   * category fills the {category} path segment, and size sets how many templates one page holds.
   */
  @GET("mv/templates/library/v5/{category}")
  fun getLibraryTemplates(
    @Path("category")
    category: Long,
    @Query("sdk_version")
    sdkVersion: Int,
    @Query("startCursor")
    startCursor: Long,
    @Query("size")
    size: Int
  ): Observable<PagedResponse<MvTemplate>>
}
