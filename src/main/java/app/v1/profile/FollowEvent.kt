package app.v1.profile

import app.model.UserInfo

/**
 * 关注或取消关注事件
 */
class FollowEvent(var userInfo: UserInfo, var follow: Boolean)
