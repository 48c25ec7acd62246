package app.v1.sticker

import app.launch.LoadTarget
import app.log.MiscUtils
import app.network.retrofit.SchedulerProvider
import app.model.MvTemplate
import app.model.VideoModel

/**
 * 收藏模版的处理
 */
class FavoriteToggle {

    companion object {

        /**
         * 添加/取消 收藏
         */
        fun toggleFavorite(template: MvTemplate) {
            // A relation of 2 takes the remove path; every other value adds.
            if (template.relation == 2) {
                // The !! throws if resolveTemplateId returns null.
                TemplateApi.removeFavorite(templateId = resolveTemplateId(template, null)!!)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .doOnError(FavoriteRemoveError(template = template, task = null))
                    .subscribe()
                // Local state flips before the response arrives, and FavoriteRemoveError restores
                // it on failure.
                MiscUtils.setTemplateMode(template, false)
                org.greenrobot.eventbus.EventBus.getDefault().post(LoadTarget(template, null, false))
            } else {
                TemplateApi.addFavorite(templateId = resolveTemplateId(template, null)!!)
                    .observeOn(SchedulerProvider.mainScheduler)
                    .doOnError(FavoriteAddError(template = template, task = null))
                    .subscribe(FavoriteAddSuccess)
                // Set to true without waiting. FavoriteAddError resets it, while
                // FavoriteAddSuccess only shows a toast.
                MiscUtils.setTemplateMode(template, true)
                org.greenrobot.eventbus.EventBus.getDefault().post(LoadTarget(template, null, true))
            }
        }

        /**
         * template wins over task. Returns null when both are null or the chosen templateId is
         * null.
         */
        fun resolveTemplateId(template: MvTemplate?, task: VideoModel?): Long? {
            val templateId: Long? = when {
                template != null -> template.templateId
                task != null -> task.templateId
                else -> null
            }
            return templateId
        }
    }
}
