package app.home.template.tab

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.empty.EmptyViewHolder
import app.feed.list.BaseListFragment
import app.home.LayoutIds
import app.home2.ComponentRegistry
import app.loader.pager.PageList
import app.loader.view.ViewState
import app.mv.event.ToggleEvent
import app.player.PlayerStats
import app.widget.DisplayUtils
import app.widget.decoration.SpaceItemDecoration
import s.b.a.c

abstract class TemplateTabFragment<T> : BaseListFragment<T>() {
    abstract fun createPageList(): PageList<*, T>?

    class TabScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // State 0 is RecyclerView's idle state, so any drag or settle posts true and stopping
            // posts false. Every state change posts an event.
            val sink = if (newState == 0) false else true
            c.b().b(ToggleEvent(sink))
        }
    }

    companion object ArgumentsBuilder {
        fun createArguments(tabId: Long): Bundle {
            val bundle = Bundle()
            // The getter below reads this same key, so the two must match.
            bundle.putLong("key_tab_id", tabId)
            return bundle
        }
    }

    val tabId: Long
        get() = arguments!!.getLong("key_tab_id", 0)

    override fun useDefaultPlugins(): Boolean {
        return false
    }

    override fun createDataLoader(): PageList<*, T>? {
        // Reuse the page list saved for this tab, if any
        val id = tabId
        // This is the list stored by onSaveInstanceState under the tab id. A stored object that is
        // not a PageList casts to null, and a new list is then built.
        var pagedList = ComponentRegistry.getComponent(id.toString()) as? PageList<*, T>
        if (pagedList != null) {
            // The reused list's items go into the adapter at once.
            originAdapter.setItems(pagedList.items)
            originAdapter.notifyDataSetChanged()
        } else {
            pagedList = createPageList()
        }
        return pagedList
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.attachExposureReporter(
            recyclerView!!,
            originAdapter,
            2,
            tabId.toString(),
            true,
            true
        )
        recyclerView!!.addOnScrollListener(TabScrollListener())
        // Spaces items 48dp, converted to pixels for the device.
        recyclerView!!.addItemDecoration(SpaceItemDecoration(DisplayUtils.dpToPx(48f)))
    }

    override fun onHidden() {
        super.onHidden()
        PlayerStats.release()
    }

    override fun createStatusView(): ViewState? {
        return EmptyViewHolder(this)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_base_recycler_view_with_swipe_refresh
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val pageList: PageList<*, T>? = mPageList
        if (pageList != null) {
            // Empty lists are not stored, so with no earlier entry the next createDataLoader
            // builds a fresh one.
            if (!pageList.isEmpty) {
                ComponentRegistry.putComponent(tabId.toString(), mPageList as PageList<out Any, out Any>)
            }
        }
    }
}
