/*
 * Creates the Retrofit favorites service once, on first access, and reuses it after that.
 */
package app.favorite.api

import app.network.retrofit.RetrofitProvider

val FavoriteApi: FavoriteApiService by lazy {
    val retrofit = RetrofitProvider.createRetrofit()
    retrofit.create(FavoriteApiService::class.java)
}
