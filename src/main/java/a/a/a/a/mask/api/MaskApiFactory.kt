/*
 * Creates a MaskApiService from RetrofitProvider's Retrofit instance each time it is invoked.
 */
package a.a.a.a.mask.api

import app.network.retrofit.RetrofitProvider

object MaskApiFactory: () -> MaskApiService {
    override fun invoke(): MaskApiService {
        return RetrofitProvider.createRetrofit().create(MaskApiService::class.java)
    }
}
