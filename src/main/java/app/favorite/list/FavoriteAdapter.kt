/*
 * Adapter for favorite template cards. Every item inflates the same favorite feed layout and gets
 * a TemplatePresenters, whatever its view type.
 */
package app.favorite.list

import android.view.View
import android.view.ViewGroup
import app.diary.decor.AppUtils
import app.favorite.FavoriteLayouts
import app.loader.flow.BaseItemAdapter
import app.loader.flow.ItemPresenter
import app.model.MvTemplate
import app.player.PlayerStats
import favorite.template.card.TemplatePresenters

class FavoriteAdapter : BaseItemAdapter<MvTemplate>() {
    init {
        // At construction, puts the shared PlayerStats instance into savedStates under key 100.
        savedStates[100] = PlayerStats.instance
    }

    override fun createView(parent: ViewGroup, params: Int): View {
        return AppUtils.inflateView(parent, FavoriteLayouts.item_favorite_template_feed)
    }

    override fun createPresenter(viewType: Int): ItemPresenter<MvTemplate> {
        return TemplatePresenters()
    }
}
