package app.feed.singlefeed

import app.diary.decor.AppUtils
import com.studio.app.home.R
import app.home.template.tab.LibraryTabFragment
import app.loader.flow.BaseItemAdapter
import app.model.MvTemplate
import com.studio.app.player.autoplay.AutoPlayController
import com.studio.app.player.autoplay.AutoPlayDataObserver
import com.studio.app.player.autoplay.AutoPlayScrollListener
import app.ui.adapter.decoration.ItemSpacingDecoration

import android.os.Bundle
import android.view.View

import androidx.annotation.NonNull
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SingleFeedFragment : LibraryTabFragment() {

    /**
     * Created on first use; onViewCreated touches it, after the recycler view and adapter exist.
     */
    val mAutoPlayController: AutoPlayController<MvTemplate> by AppUtils.lazy {
        AutoPlayController<MvTemplate>(
            this
        )
    }

    /**
     * Autoplay is retried both when the tab is shown and when the fragment is unhidden.
     */
    override fun onShown() {
        super.onShown()
        mAutoPlayController.tryAutoPlay()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mAutoPlayController.tryAutoPlay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        itemDecoration.setDrawable(resources.getDrawable(R.drawable.single_feed_divider))
        recyclerView!!.addItemDecoration(itemDecoration)
        // divider decor 也属于 item decor
        recyclerView!!.addItemDecoration(ItemSpacingDecoration(RecyclerView.VERTICAL, AppUtils.dpToPx(17f), AppUtils.dpToPx(25f), AppUtils.dpToPx(20f)))


        val controller = mAutoPlayController
        // Autoplay listeners are attached only with a LinearLayoutManager; any other layout
        // manager fails at view creation.
        if (controller.recyclerView.layoutManager is LinearLayoutManager) {
            controller.recyclerView.addOnScrollListener(AutoPlayScrollListener(controller))
            // The data observer lets autoplay respond to adapter changes, not only to scrolling.
            controller.adapter.registerAdapterDataObserver(AutoPlayDataObserver(controller))
        } else {
            throw IllegalArgumentException("recycler view should use LinearLayoutManager")
        }
    }

    @NonNull
    override fun createDataProvider(): BaseItemAdapter<MvTemplate> {
        return SingleFeedAdapter()
    }
}
