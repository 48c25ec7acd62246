/*
 * A function object that builds a GarmeDorApiService from RetrofitProvider.createRetrofit() on
 * every invoke call.
 */
package app.garmedor.api

import app.network.retrofit.RetrofitProvider

object GarmeDorApiFactory : () -> GarmeDorApiService{
    override fun invoke(): GarmeDorApiService {
        return RetrofitProvider.createRetrofit()
            .create(GarmeDorApiService::class.java)
    }

}
