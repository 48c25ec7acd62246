package app.v1.sticker

import app.launch.LoadTarget
import app.log.MiscUtils
import app.model.MvTemplate
import app.model.VideoModel

/**
 * 删除收藏失败时的消息通知
 */
class FavoriteRemoveError<T>(private val template: MvTemplate?, private val task: VideoModel?) : io.reactivex.functions.Consumer<T> {
    /**
     * Undoes the early false state set by toggleFavorite: both flags return to true and LoadTarget
     * carries true.
     */
    override fun accept(t: T) {
        val e: Throwable = t as Throwable
        if (template != null) {
            MiscUtils.setTemplateMode(template, true)
        }
        if (task != null) {
            MiscUtils.setGroupSelected(task, true)
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(LoadTarget(template, task, true))
    }
}
