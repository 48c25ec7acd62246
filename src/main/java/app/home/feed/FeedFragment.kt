/*
 * Sets up the home tab that lists recommended tags: it plugs in the tag adapter and pager, and
 * adds vertical spacing between rows once the view exists.
 */
package app.home.feed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.mv.foryou.RecommendTag
import app.home.feed.tag.TagFeedPager
import app.home.template.tab.TemplateTabFragment
import app.loader.flow.BaseItemAdapter
import app.loader.pager.PagingController
import app.diary.decor.AppUtils
import app.ui.adapter.decoration.ItemSpacingDecoration

class FeedFragment : TemplateTabFragment<RecommendTag>() {

    override fun createDataProvider(): BaseItemAdapter<RecommendTag> {
        return FeedAdapter()
    }

    override fun createPageList(): PagingController<*, RecommendTag> {
        return TagFeedPager()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is created by super.onViewCreated, so this runs after it; a null here throws.
        val recyclerView = recyclerView!!
        // Half of 20dp in pixels fills the first two spacing arguments, and 15dp fills the third.
        val spacing = AppUtils.dpToPx(20f) / 2
        recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                RecyclerView.VERTICAL,
                spacing, spacing, AppUtils.dpToPx(15f)
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
