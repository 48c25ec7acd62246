package app.v1.sticker

import app.network.retrofit.RetrofitProvider

/**
 * Built on first access and then shared; by lazy synchronizes that first build.
 */
val TemplateApi: TemplateApiService by lazy {
    RetrofitProvider.createRetrofit()
        .create(TemplateApiService::class.java)
}
