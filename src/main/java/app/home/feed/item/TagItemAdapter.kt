/*
 * Shows one tag's templates as cards in the horizontal list, with every view type using the same
 * layout and card presenter set.
 */
package app.home.feed.item

import android.view.View
import android.view.ViewGroup
import app.home.LayoutIds
import app.home.card.view.CardPresenterSet
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.model.MvTemplate
import app.player.PlayerStats
import app.diary.decor.AppUtils

class TagItemAdapter : BaseItemAdapter<MvTemplate>() {

    init {
        // Registers the shared player under key 100 in the base adapter's saved states.
        savedStates.put(100, PlayerStats.instance)
    }

    override fun createView(parent: ViewGroup?, viewType: Int): View {
        return AppUtils.inflateView(parent, LayoutIds.item_home_recommend_tag_feed)
    }

    override fun createPresenter(viewType: Int): ItemPresenter<MvTemplate> {
        return CardPresenterSet()
    }

}
