package app.v1.profile

import app.network.response.ApiResponse
import app.network.response.StringResponse
import app.model.UserInfo
import e0.j0.c
import e0.j0.e
import e0.j0.f
import e0.j0.i
import e0.j0.n
import e0.j0.s_2

/**
 * 用户API服务接口
 */
interface UserApiService {

    @f("mv/user/info")
    fun getUserInfo(): y.a.h<ApiResponse<UserInfo>>

    /**
     * follow and unfollow send the same targetUser key; only the path differs.
     */
    @e
    @n("mv/opfollow/follow")
    fun follow(@c("targetUser") targetUser: Long): y.a.h<StringResponse>

    @e
    @n("mv/opfollow/unFollow")
    fun unfollow(@c("targetUser") targetUser: Long): y.a.h<StringResponse>

    /**
     * allowError is passed under ignore-error-toast, and userId under target_user_id.
     */
    @f("mv/visitor/info")
    fun getVisitorInfo(@s_2("target_user_id") userId: Long, @i("ignore-error-toast") allowError: Boolean):
            y.a.h<ApiResponse<UserInfo>>
}
