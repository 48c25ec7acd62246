package app.v1.profile

import app.log.MiscUtils
import app.model.UserInfo

/**
 * 关注请求失败时的消息通知
 */
class FollowFailure<T>(private val userInfo: UserInfo) : io.reactivex.functions.Consumer<T> {
    /**
     * Undoes the early true state set by toggleFollow and posts FollowEvent with follow false.
     */
    override fun accept(t: T) {
        val e: Throwable = t as Throwable
        MiscUtils.setItemSelected(userInfo, false)
        org.greenrobot.eventbus.EventBus.getDefault().post(FollowEvent(userInfo, false))
    }
}
