@file:JvmName("VipApiHolder")

package app.vip.api

import app.network.retrofit.RetrofitProvider

/**
 * Created once on first access; Kotlin's default lazy is synchronized across threads.
 */
val vipApi: VipApiService by lazy { RetrofitProvider.createRetrofit().create(VipApiService::class.java) }
