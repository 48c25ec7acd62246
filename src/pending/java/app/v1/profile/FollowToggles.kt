package app.v1.profile

import app.log.MiscUtils
import app.network.retrofit.SchedulerProvider
import app.model.UserInfo

/**
 * 关注或取消关注的处理
 */
class FollowToggle {

    companion object {

        fun toggleFollow(userInfo: UserInfo) {
            // following picks the branch, and the return keeps the follow path from also running.
            if (userInfo.following) {
                UserApi.unfollow(targetUser = userInfo.userId)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .doOnError(UnfollowFailure(userInfo))
                    .subscribe()

                // Updated before the server answers. UnfollowFailure sets it back to true on
                // error.
                MiscUtils.setItemSelected(userInfo, false)

                org.greenrobot.eventbus.EventBus.getDefault().post(FollowEvent(userInfo, false))
                return
            }
            UserApi.follow(targetUser = userInfo.userId)
                .observeOn(SchedulerProvider.mainScheduler)
                .doOnError(FollowFailure(userInfo))
                .subscribe()

            // The same early update: FollowFailure resets it to false on error.
            MiscUtils.setItemSelected(userInfo, true)

            org.greenrobot.eventbus.EventBus.getDefault().post(FollowEvent(userInfo, true))
        }
    }
}
