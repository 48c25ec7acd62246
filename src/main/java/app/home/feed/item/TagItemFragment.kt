/*
 * Shows one recommended tag as a header above a horizontal list of its template cards, loaded by a
 * single-page source built from the tag. The owning feed row sets recommendTag and position before
 * loading, so the data source and exposure reporter read whichever tag is current when they are
 * created. The header color and title are refreshed on each visibility change rather than on bind.
 */
package app.home.feed.item

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.exposure.ExposureTrackers
import app.feed.exposure.ShowEventReporter
import app.home.LayoutIds
import app.home.ResourceIds
import app.mv.foryou.RecommendTag
import app.feed.list.BaseListFragment
import app.loader.flow.BaseItemAdapter
import app.loader.pager.PagingController
import app.model.MvTemplate
import app.diary.decor.AppUtils
import app.ui.adapter.decoration.ItemSpacingDecoration

class TagItemFragment : BaseListFragment<MvTemplate>() {

    var recommendTag: RecommendTag? = null
    var position = 0
    var colorView: View? = null
    var titleView: TextView? = null

    override fun getLayoutId(): Int {
        return LayoutIds.item_home_recommend_feed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        colorView = view.findViewById(ResourceIds.color_view)
        titleView = view.findViewById(ResourceIds.title_view)
        recyclerView!!.addItemDecoration(
            ItemSpacingDecoration(
                RecyclerView.HORIZONTAL,
                0,
                0,
                AppUtils.dpToPx(11f)
            )
        )

        // Nested scrolling is off so the horizontal list does not join the vertical feed's nested
        // scroll, and a fixed size lets item changes skip resizing the list.
        recyclerView!!.isNestedScrollingEnabled = false
        recyclerView!!.setHasFixedSize(true)
        app.common.AppUtils.attachExposureReporter(
            recyclerView!!,
            dataProvider,
            2,
            null,
            true,
            true
        )
        // With no tag or category, the id argument becomes the text "null", because toString is
        // called on a nullable value.
        ExposureTrackers.attachToFragment(
            this, ShowEventReporter(
                2,
                -1, recommendTag?.category?.id.toString(),
                recommendTag?.category?.name
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun createDataProvider(): BaseItemAdapter<MvTemplate> {
        return TagItemAdapter()
    }

    override fun createDataLoader(): PagingController<*, MvTemplate> {
        return TagItemSource(recommendTag)
    }

    override fun onStateChanged(prevVisibleState: Boolean, visibleState: Boolean) {
        super.onStateChanged(prevVisibleState, visibleState)
        // The position picks a color in rotation; for position 4 the index is 4 % 3 = 1, the
        // second color.
        colorView?.setBackgroundColor(
            colorList[position % colorList.size]
        )
        titleView?.text = recommendTag?.category?.desc
    }

    companion object {
        val colorList = arrayListOf(
            Color.parseColor("#6d48fb"),
            Color.parseColor("#fb486f"),
            Color.parseColor("#ffd300")
        )
    }

}
