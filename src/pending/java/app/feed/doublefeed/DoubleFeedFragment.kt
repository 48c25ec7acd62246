package app.feed.doublefeed

import app.diary.decor.AppUtils
import app.home.template.tab.LibraryTabFragment
import app.loader.flow.BaseItemAdapter
import app.model.MvTemplate
import app.widget.GridSpacingDecoration

import android.os.Bundle
import android.view.View

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
template 瀑布流列表
 */
open class DoubleFeedFragment : LibraryTabFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // recyclerView must already exist after super.onViewCreated; the !! throws otherwise.
        recyclerView!!.addItemDecoration(GridSpacingDecoration(spacing, 0, AppUtils.dpToPx(7F), 0))
    }

    @NonNull
    override fun createDataProvider(): BaseItemAdapter<MvTemplate> {
        return DoubleFeedAdapter()
    }

    @NonNull
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the grid never moves items between spans to close gaps, so items
        // keep their column while scrolling.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        return layoutManager
    }

    companion object {
        /**
         * Gap shared with DoubleFeedPresenter, which subtracts it twice from the screen width when
         * sizing each of the two columns.
         */
        val spacing: Int = AppUtils.dpToPx(4f)
    }
}
