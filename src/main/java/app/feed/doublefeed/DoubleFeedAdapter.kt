/*
 * Supplies the rows of the double-feed list. Every view type inflates the same double-feed item
 * layout and gets a new DoubleFeedPresenterSet, so all rows are bound the same way.
 */
package app.feed.doublefeed

import app.diary.decor.AppUtils
import com.studio.app.home.R
import app.feed.doublefeed.presenter.DoubleFeedPresenterSet
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.model.MvTemplate
import app.player.PlayerStats

import android.view.View
import android.view.ViewGroup

import androidx.annotation.NonNull

class DoubleFeedAdapter : BaseItemAdapter<MvTemplate>() {

    init {
        // Registers PlayerStats in the adapter's saved states under key 100 when the adapter is
        // built.
        this.savedStates[100] = PlayerStats
    }

    @NonNull
    override fun createView(@NonNull parent: ViewGroup, viewType: Int): View {
        return AppUtils.inflateView(parent, R.layout.item_home_template_double_feed)
    }

    override fun createPresenter(viewType: Int): ItemPresenter<MvTemplate> {
        return DoubleFeedPresenterSet()
    }
}
