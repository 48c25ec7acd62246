package app.v1.profile

import app.network.response.ApiResponse
import app.network.response.StringResponse
import app.model.UserInfo
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 用户API服务接口
 */
interface UserApiService {

    @GET("mv/user/info")
    fun getUserInfo(): Observable<ApiResponse<UserInfo>>

    /**
     * follow and unfollow send the same targetUser key; only the path differs.
     */
    @FormUrlEncoded
    @POST("mv/opfollow/follow")
    fun follow(@Field("targetUser") targetUser: Long): Observable<StringResponse>

    @FormUrlEncoded
    @POST("mv/opfollow/unFollow")
    fun unfollow(@Field("targetUser") targetUser: Long): Observable<StringResponse>

    /**
     * allowError is passed under ignore-error-toast, and userId under target_user_id.
     */
    @GET("mv/visitor/info")
    fun getVisitorInfo(@Query("target_user_id") userId: Long, @Header("ignore-error-toast") allowError: Boolean):
            Observable<ApiResponse<UserInfo>>
}
