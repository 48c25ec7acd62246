/*
 * Runs on a worker thread. It loads the filter models and puts an id-0 entry with the localized
 * "none" name at their head. It then posts the list to the owner's pushFilters on the main thread.
 */
package app.effect.edit.list

import app.res.StringRes
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.cache4.MainThreadPoster

import com.braderia.gifshow.bean.FilterModel

class FilterLoadTask(private val owner: EffectListFragment): Runnable {
    override fun run() {
        val models: MutableList<FilterModel> = AppUtils.loadFilterModels()
        models.add(
                0,
                FilterModel().also {
                    it.mFilterId = 0
                    it.mFilterName = ResourceUtils.getString(StringRes.none)
                }
        )
        MainThreadPoster.post(Runnable {
            owner.pushFilters(models)
        })
    }
}
