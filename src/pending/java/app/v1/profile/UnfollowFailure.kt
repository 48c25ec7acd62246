package app.v1.profile

import app.log.MiscUtils
import app.model.UserInfo

/**
 * 取消关注请求失败时的消息通知
 */
class UnfollowFailure<T>(private val userInfo: UserInfo) : io.reactivex.functions.Consumer<T> {
    /**
     * Undoes the early false state set by toggleFollow and posts FollowEvent with follow true.
     */
    override fun accept(t: T) {
        val e: Throwable = t as Throwable
        MiscUtils.setItemSelected(userInfo, true)
        org.greenrobot.eventbus.EventBus.getDefault().post(FollowEvent(userInfo, true))
    }
}
