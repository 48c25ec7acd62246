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
                    .a(SchedulerProvider.mainScheduler)
                    .a(UnfollowFailure(userInfo))
                    .h()

                // Updated before the server answers. UnfollowFailure sets it back to true on
                // error.
                MiscUtils.setItemSelected(userInfo, false)

                s.b.a.c.b().b(FollowEvent(userInfo, false))
                return
            }
            UserApi.follow(targetUser = userInfo.userId)
                .a(SchedulerProvider.mainScheduler)
                .a(FollowFailure(userInfo))
                .h()

            // The same early update: FollowFailure resets it to false on error.
            MiscUtils.setItemSelected(userInfo, true)

            s.b.a.c.b().b(FollowEvent(userInfo, true))
        }
    }
}
