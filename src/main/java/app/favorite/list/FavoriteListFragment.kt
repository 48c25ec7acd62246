/*
 * Shows favorite templates in a two-column staggered grid with swipe-to-refresh. It hands the base
 * list fragment its adapter, paging source and empty-state helper. Once the view exists, it adds
 * item spacing and exposure reporting.
 */
package app.favorite.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.diary.decor.AppUtils
import app.favorite.FavoriteLayouts
import app.feed.exposure.ExposureTrackers
import app.feed.exposure.ShowEventReporter
import app.feed.list.BaseListFragment
import app.loader.flow.BaseItemAdapter
import app.loader.pager.PagingController
import app.loader.view.ViewState
import app.model.MvTemplate
import app.widget.GridSpacingDecoration

open class FavoriteListFragment : BaseListFragment<MvTemplate>() {
    companion object {
        /**
         * Horizontal gap between grid items: 4dp, converted to pixels once when the companion is
         * initialized.
         */
        val itemSpacing = AppUtils.dpToPx(4f)
    }

    override fun getLayoutId(): Int {
        return FavoriteLayouts.fragment_base_recycler_view_with_swipe_refresh
    }

    override fun createStatusView(): ViewState {
        return FavoriteEmptyView(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Must follow super.onViewCreated, because recyclerView is dereferenced with !! here.
        recyclerView!!.addItemDecoration(
            GridSpacingDecoration(
                horizontalSpacing = itemSpacing,
                verticalSpacing = 0,
                bottomOffset = AppUtils.dpToPx(7f),
                topOffset = 0
            )
        )
        // Item exposures on the list and show events for the fragment are both reported under the
        // same code, 11.
        app.common.AppUtils.attachExposureReporter(
            recyclerView!!,
            dataProvider,
            11,
            null,
            false,
            false
        )
        ExposureTrackers.attachToFragment(
            fragment = this,
            callback = ShowEventReporter(11)
        )
    }

    override fun createDataProvider(): BaseItemAdapter<MvTemplate> {
        return FavoriteAdapter()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two columns in vertical orientation. Gap strategy 0 is GAP_HANDLING_NONE, so items are
        // not moved between columns to fill gaps.
        return StaggeredGridLayoutManager(2, 1).apply {
            this.setGapStrategy(0)
        }
    }

    override fun createDataLoader(): PagingController<*, MvTemplate> {
        return FavoriteDataSource()
    }

}
