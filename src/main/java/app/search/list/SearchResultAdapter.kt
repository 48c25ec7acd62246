/*
 * Adapter for search results. Every item uses the same result layout and a FeedCardList presenter,
 * whatever the view type.
 */
package app.search.list

import android.view.View
import android.view.ViewGroup
import app.diary.decor.AppUtils
import app.feed.card.FeedCardList
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.model.MvTemplate
import app.player.PlayerStats
import app.res.drawable2.SearchLayoutIds

class SearchResultAdapter : BaseItemAdapter<MvTemplate>() {

    override fun createView(parent: ViewGroup, viewType: Int): View {
        return AppUtils.inflateView(parent, SearchLayoutIds.item_search_result)
    }

    override fun createPresenter(viewType:  Int): ItemPresenter<MvTemplate> {
        return FeedCardList()
    }

    init {
        // Registers the shared PlayerStats instance in savedStates under key 100.
        savedStates.put(100, PlayerStats.instance)
    }
}
