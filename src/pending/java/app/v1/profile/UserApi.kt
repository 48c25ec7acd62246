package app.v1.profile

import app.network.retrofit.RetrofitProvider

/**
 * Built on first access and then shared; by lazy synchronizes that first build.
 */
val UserApi: UserApiService by lazy {
    RetrofitProvider.createRetrofit()
        .create(UserApiService::class.java)
}
