/*
 * Base class for template tab lists that keep their loaded pages when the view is recreated.
 * onSaveInstanceState stores a non-empty page controller in ComponentRegistry under the tab id.
 * createDataLoader takes it back and refills the adapter with its items instead of building a new
 * controller through createPageList. Each created view gets exposure reporting, a scroll listener
 * that posts ToggleEvent and 48dp item spacing, and hiding the tab releases PlayerStats.
 */
package app.home.template.tab

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.empty.TemplateEmptyHelper
import app.feed.list.BaseListFragment
import app.home.LayoutIds
import app.home2.ComponentRegistry
import app.loader.pager.PagingController
import app.loader.view.ViewState
import app.mv.event.ToggleEvent
import app.player.PlayerStats
import app.widget.decoration.SpaceItemDecoration
import org.greenrobot.eventbus.EventBus

abstract class TemplateTabFragment<T> : BaseListFragment<T>() {
    abstract fun createPageList(): PagingController<*, T>

    class TabScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Idle (state 0) posts false, while dragging or settling posts true, so subscribers
            // learn whether the list is moving.
            val sink = if (newState == 0) false else true
            EventBus.getDefault().post(ToggleEvent(sink))
        }
    }

    companion object ArgumentsBuilder {
        /**
         * tabId reads the key written here. Fragment arguments must exist or tabId throws, and a
         * missing key reads as 0.
         */
        fun createArguments(tabId: Long): Bundle {
            val bundle = Bundle()
            bundle.putLong("key_tab_id", tabId)
            return bundle
        }
    }

    val tabId: Long
        get() = arguments!!.getLong("key_tab_id", 0)

    override fun useDefaultPlugins(): Boolean {
        return false
    }

    override fun createDataLoader(): PagingController<*, T> {
        // Reuse the page list saved for this tab, if any
        val id = tabId
        // This is the list stored by onSaveInstanceState under the tab id. A stored object that is
        // not a PagingController casts to null, and a new list is then built.
        var pagedList = ComponentRegistry.getComponent(id.toString()) as? PagingController<*, T>
        if (pagedList != null) {
            // The restored items are shown at once, before the controller loads anything new.
            dataProvider.setItems(pagedList.items)
            dataProvider.notifyDataSetChanged()
        } else {
            pagedList = createPageList()
        }
        return pagedList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.attachExposureReporter(
            recyclerView!!,
            dataProvider,
            2,
            tabId.toString(),
            true,
            true
        )
        recyclerView!!.addOnScrollListener(TabScrollListener())
        recyclerView!!.addItemDecoration(SpaceItemDecoration(app.diary.decor.AppUtils.dpToPx(48f)))
    }

    override fun onHidden() {
        super.onHidden()
        PlayerStats.release()
    }

    override fun createStatusView(): ViewState {
        return TemplateEmptyHelper(this)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_base_recycler_view_with_swipe_refresh
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val pageList: PagingController<*, T>? = dataLoader
        if (pageList != null) {
            // Empty controllers are not stored, so a tab with nothing loaded builds a fresh list
            // next time.
            if (!pageList.isEmpty) {
                ComponentRegistry.putComponent(tabId.toString(), dataLoader as PagingController<out Any, out Any>)
            }
        }
    }
}
