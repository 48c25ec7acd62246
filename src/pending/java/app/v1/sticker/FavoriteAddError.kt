package app.v1.sticker

import app.launch.LoadTarget
import app.log.MiscUtils
import app.model.MvTemplate
import app.model.VideoModel

/**
 * 收藏模版失败时的消息通知
 */
class FavoriteAddError<T>(private val template: MvTemplate?, private val task: VideoModel?) : io.reactivex.functions.Consumer<T> {

    /**
     * Undoes the early true state set by toggleFavorite: both flags go false and LoadTarget
     * carries false.
     */
    override fun accept(t: T) {
        val e: Throwable = t as Throwable
        if (template != null) {
            MiscUtils.setTemplateMode(template, false)
        }
        if (task != null) {
            MiscUtils.setGroupSelected(task, false)
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(LoadTarget(template, task, false))
    }
}
