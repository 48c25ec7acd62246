/*
 * Refreshes the stored template category tabs at app start, but only in the main process when
 * settings allow it. TabsFetchTask requests categories for the supported template version. On a
 * non-empty reply it writes them as JSON under the key TemplateTabManager reads, then asks the
 * manager to reload.
 */
package app.home.template.tab2

import android.app.Application
import app.cache4.ProcessChecker
import app.home2.HomePreferences
import app.lifecycle.init.AppInitializer
import app.mv.foryou.Category
import app.mv.foryou.HomeApiProvider
import app.network.response.ListResponse
import app.network.retrofit.SchedulerProvider
import app.res.AppSettings
import app.template.TemplateHelper
import com.google.gson.Gson
import io.reactivex.functions.Consumer

class TemplateTabInitializer : AppInitializer() {

    object TabsFetchTask : Runnable {
        override fun run() {
            HomeApiProvider.homeApi.getCategories(TemplateHelper.supportedVersion)
                .observeOn(SchedulerProvider.ioScheduler)
                .subscribe(object : Consumer<ListResponse<Category>> {
                    override fun accept(resp: ListResponse<Category>) {

                        // A null or empty item list leaves the stored JSON untouched, so an empty
                        // reply cannot erase tabs kept from earlier.
                        if(resp.items.isNullOrEmpty().not()){
                            val json: String = Gson().toJson(resp.items)
                            HomePreferences.mPreference.edit().putString("template_tabs", json).apply()
                            // apply updates the in-memory preferences at once, so this reload can
                            // read the new JSON. The call returns without reading if the manager
                            // has already loaded once.
                            TemplateTabManager.loadTabsFromCache()
                        }
                    }
                }, Consumer<Throwable> {
                    // A failed request keeps the previously stored tabs.
                })
        }
    }

    override fun onAppCreated(application: Application) {
        if (!AppSettings.isEnabled) return
        // 是否是主要进程
        if (!ProcessChecker.isMainProcess()) return

        runAsync(TabsFetchTask)
    }
}
