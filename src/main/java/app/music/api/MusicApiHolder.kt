/*
 * Builds the Retrofit MusicApiService proxy once, on first access, then reuses it.
 */
package app.music.api

import app.network.retrofit.RetrofitProvider

val MusicApi: MusicApiService by lazy {
    RetrofitProvider.createRetrofit().create(MusicApiService::class.java)
}
