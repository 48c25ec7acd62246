package app.profile.api

import app.network.retrofit.RetrofitProvider

object ProfileApiHolder {
    /**
     * Built on first use, then reused by every getProfileApi call.
     */
    private val PROFILE_API by lazy(ApiCreator)

    @JvmStatic
    fun getProfileApi(): ProfileApiService {
        return PROFILE_API
    }

    private object ApiCreator : () -> ProfileApiService {
        override fun invoke(): ProfileApiService {
            return RetrofitProvider.createRetrofit().create(ProfileApiService::class.java)
        }
    }
}
