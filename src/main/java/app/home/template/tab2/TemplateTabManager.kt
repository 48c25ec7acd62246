/*
 * Builds the home template tab list from cached server categories, falling back to a fixed table.
 * templateTabs loads the cache on first access, puts a collect tab first, and then adds the cached
 * tabs or the defaults. loadTabsFromCache sets loaded even when parsing fails.
 */
package app.home.template.tab2

import android.annotation.SuppressLint
import app.cache.ResourceUtils
import app.feed.template.ConfigStore
import app.home.ResourceStrings
import app.home2.HomePreferences
import app.mv.foryou.Category
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object TemplateTabManager {

    class TemplateTabListType: TypeToken<List<Category>>()

    val mColumn by lazy {
        /**
         * A missing config yields -1, which maps to 2 columns, while a stored 3 stays 3.
         */
        return@lazy ConfigStore.Holder.instance.getInt("templateFeedColumn", -1).let {
            if(it == -1) 2 else it
        }
    }

    val templateTabs by lazy {
        loadTabsFromCache()
        val result: MutableList<TemplateTabItem> = ArrayList()
        result.add(
            TemplateTabItem(-10, ResourceUtils.getString(ResourceStrings.collect),0)
        )
        if(cachedTabs.isNotEmpty()){
            result.addAll(cachedTabs)
        }else{
            result.addAll(buildDefaultTabs())
        }
        return@lazy result
    }

    private val cachedTabs = ArrayList<TemplateTabItem>()
    private var loaded = false

    fun buildDefaultTabs(): List<TemplateTabItem>{
        return TabNameTables.getTabNames().map { TemplateTabItem(it.first, it.second, mColumn) }.toMutableList()
    }

    // 加载本地缓存
    @SuppressLint("CheckResult")
    @Synchronized
    internal fun loadTabsFromCache(){

        if(loaded) return

        // Clearing first means a failed parse leaves the list empty. Because map builds the whole
        // list before addAll runs, the tabs are never half-filled.
        cachedTabs.clear()

        try {
            val url = HomePreferences.mPreference.getString("template_tabs", "")

            val categories: List<Category> = Gson().fromJson(url, TemplateTabListType().type)

            cachedTabs.addAll(categories.map {
                // Only 1 or 2 columns are taken from the server, and any other value, such as 0 or
                // 3, falls back to mColumn.
                return@map TemplateTabItem(it.id, it.name, if(it.column == 1 || it.column == 2) it.column else mColumn, it.badge)
            })

        }catch(e: Exception) {
            e.printStackTrace()
        }finally {
            loaded = true
        }
    }

}
