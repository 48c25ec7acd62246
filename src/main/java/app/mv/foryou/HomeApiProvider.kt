/*
 * Creates the Retrofit HomeApiService on the first read of homeApi and returns that same instance
 * afterwards.
 */
package app.mv.foryou

import app.network.retrofit.RetrofitProvider

object HomeApiProvider {
  /**
   * Kotlin's lazy synchronizes by default, so concurrent first reads still create one service.
   */
  private val homeApiLazy = lazy(
    ApiFactory.instance
  )

  val homeApi: HomeApiService
    get() = homeApiLazy.value

  class ApiFactory : () -> HomeApiService {
    override fun invoke(): HomeApiService {
      return RetrofitProvider.createRetrofit()
        .create(HomeApiService::class.java)
    }

    companion object {
      val instance = ApiFactory()
    }
  }
}
