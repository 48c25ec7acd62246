/*
 * Builds one EditApiService from RetrofitProvider's Retrofit on first access and shares it
 * afterwards; Kotlin's default lazy is synchronized.
 */
package app.mv.api

import app.network.retrofit.RetrofitProvider

object MvApiHolder {

    val editMvApi: EditApiService by lazy {
        RetrofitProvider.createRetrofit().create(EditApiService::class.java)
    }
}
