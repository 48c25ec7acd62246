package app.ralrivex.api

import app.network.retrofit.RetrofitProvider

/**
 * 创建春节接口实例
 */
object RalriVexApiFactory : () -> RalriVexApiService {
    /**
     * Invoked once, by the lazy RalriVexApi property.
     */
    override fun invoke(): RalriVexApiService {
        return RetrofitProvider.createRetrofit().create(RalriVexApiService::class.java)
    }
}
