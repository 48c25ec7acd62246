/*
 * Search result list in a two-column staggered grid, fed by SearchPresenter through
 * SearchResultAdapter. Whenever loading starts it posts a SearchEvent saying whether the list is
 * empty. When the user starts dragging, it clears focus and hides the keyboard. Item spacing and
 * the decoration type depend on AppSettings.isEnabled. Exposure reporting is attached both to the
 * recycler view and to the fragment.
 */
package app.search.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.diary.decor.AppUtils
import app.feed.exposure.ExposureTrackers
import app.feed.exposure.ShowEventReporter
import app.feed.list.BaseListFragment
import app.loader.flow.BaseItemAdapter
import app.loader.pager.PagingController
import app.loader.view.ViewState
import app.model.MvTemplate
import app.player.PlayerStats
import app.res.AppSettings
import app.res.drawable2.SearchLayoutIds
import app.res.drawable2.event.SearchEvent
import app.search.SearchPresenter
import app.widget.GridSpacingDecoration
import app.widget.StaggeredSpacingDecoration
import org.greenrobot.eventbus.EventBus

class SearchResultFragment : BaseListFragment<MvTemplate>() {

    override fun createStatusView(): ViewState {
        // recyclerView!! requires the recycler view to exist before the status view is created.
        return SearchLoadingState(recyclerView!!)
    }

    override fun onStateChanged(loading: Boolean, refreshing: Boolean) {
        super.onStateChanged(loading, refreshing)
        if (loading) {
            // Carries hasNoItems() as it stands when loading starts, before new results arrive.
            EventBus.getDefault().post(SearchEvent(dataProvider.hasNoItems()))
        }
    }

    override fun getLayoutId(): Int {
        return SearchLayoutIds.fragment_base_recycler_view_with_swipe_refresh
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The shared player is released whenever the fragment is hidden.
            PlayerStats.instance.release()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a drag triggers this; settling and idle states are ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val activity = activity
                    if (activity != null) {
                        val currentFocus = activity.currentFocus
                        if (currentFocus != null) {
                            currentFocus.clearFocus()
                        }
                        AppUtils.hideKeyboardFor(activity)
                    }
                }
            }
        })
        // With the flag on, items get GridSpacingDecoration(4dp, 0, 5dp, 0). With it off, they get
        // StaggeredSpacingDecoration(20dp, 20dp, 20dp, 20dp), because itemSpacing is chosen by the
        // same flag.
        if (AppSettings.isEnabled) {
            val horizontalSpacing = itemSpacing
            recyclerView!!.addItemDecoration(GridSpacingDecoration(horizontalSpacing, 0, AppUtils.dpToPx(5f), 0))
        } else {
            val horizontalSpacing = itemSpacing
            recyclerView!!.addItemDecoration(StaggeredSpacingDecoration(horizontalSpacing, horizontalSpacing, AppUtils.dpToPx(20f), AppUtils.dpToPx(20f)))
        }
        app.common.AppUtils.attachExposureReporter(recyclerView!!, dataProvider, 10, null, false, false)
        ExposureTrackers.attachToFragment(this, ShowEventReporter(10))
    }

    public override fun createDataProvider(): BaseItemAdapter<MvTemplate> {
        return SearchResultAdapter()
    }

    public override fun createLayoutManager(): RecyclerView.LayoutManager {
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items to close gaps between the
        // columns.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        return manager
    }

    public override fun createDataLoader(): PagingController<*, MvTemplate> {
        return SearchPresenter()
    }

    /**
     * With notify, the whole loader list is copied into the adapter and fully rebound. Without it,
     * the base class handles the update.
     */
    override fun updateItems(notify: Boolean) {
        if (notify) {
            dataProvider.setItems(dataLoader.getItems())
            dataProvider.notifyDataSetChanged()
        } else {
            super.updateItems(false)
        }
    }

    /**
     * Turns off pull-to-refresh for this list.
     */
    override fun hasPullRefresh(): Boolean {
        return false
    }

    companion object {


        /**
         * Set once when the companion is first initialised: 4dp if AppSettings.isEnabled is true
         * at that moment, otherwise 20dp. onViewCreated reads the flag again, so if the flag
         * changes later the decoration type and this spacing can disagree.
         */
        private val itemSpacing: Int

        fun getItemSpacing():Int {
            return itemSpacing
        }
        init {
            itemSpacing = if (AppSettings.isEnabled) AppUtils.dpToPx(4f) else AppUtils.dpToPx(20f)
        }
    }
}
