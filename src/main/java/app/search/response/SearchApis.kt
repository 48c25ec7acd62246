package app.search.response

import app.network.retrofit.RetrofitProvider
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Template search; paths resolve against the Retrofit base URL.
 */
interface SearchApiService {

    @GET("mv/template/search")
    fun search(@Query("key") keyword: String): Observable<SearchResultResponse>
}

object SearchApis {
    /**
     * Built on first use and shared afterwards.
     */
    val searchApi: SearchApiService by lazy {
        RetrofitProvider.createRetrofit().create(SearchApiService::class.java)
    }
}
