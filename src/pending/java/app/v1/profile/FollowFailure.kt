package app.v1.profile

import app.log.MiscUtils
import app.model.UserInfo

/**
 * 关注请求失败时的消息通知
 */
class FollowFailure<T>(private val userInfo: UserInfo) : y.a.t.c<T> {
    /**
     * Undoes the early true state set by toggleFollow and posts FollowEvent with follow false.
     */
    override fun a(t: T) {
        val e: Throwable = t as Throwable
        MiscUtils.setItemSelected(userInfo, false)
        s.b.a.c.b().b(FollowEvent(userInfo, false))
    }
}
