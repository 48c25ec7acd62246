/*
 * Gives any class that exposes VideoModel items through getItems a set of main-thread EventBus
 * handlers. Each handler finds the items the incoming event refers to and updates them in place.
 * It then posts a follow-up event for each changed item: ItemUpdatedEvent for likes,
 * ItemSelectedEvent for template matches and UserChangedEvent for follows.
 */
package app.mv.select.presenter

import app.launch.LoadTarget
import app.log.MiscUtils
import app.model.VideoModel
import app.mv.select.event.ItemSelectedEvent
import app.mv.select.event.ItemUpdatedEvent
import app.mv.select.event.UserChangedEvent
import app.v1.profile.FollowEvent
import app.v1.profile.UserBase
import app.video.v1.api.VideoApiHolder
import app.video.v1.api.VideoPlaceholder
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

interface MvSelectEventHandler {
    fun getItems(): List<VideoModel>

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(videoApiHolder: VideoApiHolder) {
        // A holder without an api video ends the handler with no change.
        val video = videoApiHolder.api ?: return
        getItems().forEach {
            if (it.videoId == video.videoId) {
                val liked = video.social.liked
                it.social.liked = liked
                if (liked) {
                    it.social.likedCount += 1
                } else {
                    it.social.likedCount = max(0, it.social.likedCount - 1)
                }
                MiscUtils.updateItemCount(it.user, liked)
                EventBus.getDefault().post(ItemUpdatedEvent(it))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(apiHolder: VideoPlaceholder) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoadTarget) {
        // The event's getTimestamp() value is compared with each item's templateId; a null value
        // matches no item.
        val templateId = event.getTimestamp()
        getItems().forEach {
            val id = it.templateId
            if (templateId != null && id == templateId) {
                MiscUtils.setGroupSelected(it, event.enabled)
                EventBus.getDefault().post(ItemSelectedEvent(it))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(userUpdateEvent: UserBase) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(followEvent: FollowEvent) {
        // Items are matched by their user's userId. Following also clears the block flag, while
        // unfollowing leaves it as it was.
        val eventUserInfo = followEvent.userInfo
        getItems().forEach {
            val userInfo = it.user
            if (userInfo.userId == eventUserInfo.userId) {
                MiscUtils.setItemSelected(userInfo, followEvent.follow)
                if (followEvent.follow) {
                    it.user.setPeopleIBlock(false)
                }
                EventBus.getDefault().post(UserChangedEvent(it.user))
            }
        }
    }
}
