/*
 * Shows the filters in a horizontal list and keeps one entry marked as selected. onViewCreated
 * starts FilterLoadTask on the IO scheduler, and the task hands the loaded list back through
 * pushFilters on the main thread. pushFilters marks the entry whose id matches the id set by the
 * parent dialog. Later, FilterChangedEvent from the EventBus moves the mark, logs the switch and
 * posts FilterSelectedEvent.
 */
package app.effect.edit.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.res.LayoutIds
import app.res.ViewIds
import app.base.fragment.BaseHiddenAwareFragment
import filter.adapter.FilterListAdapter
import app.effect.edit.model.FilterChangedEvent
import app.effect.edit.model.FilterSelectedEvent
import app.log.Analytics
import app.network.retrofit.SchedulerProvider

import com.braderia.gifshow.bean.FilterModel

import java.util.Collections

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EffectListFragment: BaseHiddenAwareFragment() {
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Works like the parent dialog's lookup cache; clearViewCache empties it in onDestroyView.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache?.get(id)
        if (cached == null && view != null) {
            cached = view?.findViewById(id)
            viewCache?.put(id, cached)
        }
        return cached
    }
    fun clearViewCache() {
        viewCache?.clear()
    }

    private var selectedFilterId: Long = 0

    val adapter = FilterListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_edit_effect_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(ViewIds.recycler_view) as RecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (findCachedView(ViewIds.recycler_view) as RecyclerView).adapter = adapter
        // Paired with unregister in onDestroyView; both calls pass this fragment.
        EventBus.getDefault().register(this)

        // Loading runs off the main thread; FilterLoadTask posts the result back to the main
        // thread before it touches the adapter.
        SchedulerProvider.ioScheduler.scheduleDirect(FilterLoadTask(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)

        clearViewCache()
    }

    /** 切换滤镜效果, 保持哪个选中  */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FilterChangedEvent) {
        val filterId = event.filter.mFilterId
        // Picking the filter that is already selected changes nothing and posts no event.
        if (filterId == selectedFilterId) {
            return
        }

        selectedFilterId = filterId

        // Clears only the first item found marked as selected, then stops.
        val iterator = adapter.items.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.selected) {
                item.selected = false
                adapter.notifyItemChanged(index)
                break
            }
            index++
        }

        // Example: ids [0, 5, 9] with 5 selected and an event for 9 clear index 1, mark index 2
        // and post FilterSelectedEvent(9, dirName). If the id is missing, the index is -1 and
        // getOrNull gives null, so nothing is marked or posted, but selectedFilterId has already
        // changed.
        var selectedIndex = adapter.items.indexOfFirst { it.mFilterId == filterId }
        adapter.items.getOrNull(selectedIndex)?.also {
            it.selected = true
            adapter.notifyItemChanged(selectedIndex)

            Analytics.reporter.logEvent("Click", "SwitchFilter", Collections.singletonMap("FilterId", filterId))

            EventBus.getDefault().post(FilterSelectedEvent(filterId, event.filter.dirName))
        }
    }

    fun setSelectedFilterId(selectedFilterId: Long) {
        this.selectedFilterId = selectedFilterId
    }

    fun pushFilters(list: List<FilterModel>) {
        // The matching model is flagged before it enters the adapter, so it is drawn as selected
        // on the first bind.
        val selectedItem = list.firstOrNull { it.mFilterId == selectedFilterId }
        selectedItem?.selected = true

        val originSize = adapter.items.size
        adapter.items.clear()
        adapter.notifyItemRangeRemoved(0, originSize)

        val startPos = if (adapter.items.size > 0) adapter.items.size - 1 else 0
        adapter.items.addAll(list)
        if (startPos >= 0) {
            adapter.notifyItemRangeInserted(startPos, list.size)
        }
        adapter.notifyDataSetChanged()

        val selectedIndex = adapter.items.indexOf(selectedItem)
        // Id 0 is the "none" entry that FilterLoadTask puts at position 0. Only a non-zero id
        // found in the list scrolls the view.
        if (selectedFilterId != 0L && selectedIndex >= 0) {
            (findCachedView(ViewIds.recycler_view) as RecyclerView).scrollToPosition(selectedIndex)
        }
    }
}
