/*
 * Gives the use button a fresh MvData on each call, with exportFrom set to "Search".
 */
package app.feed.card

import app.loader.flow.ItemViewHolder
import app.mv.model.MvData
import app.badge.UseButtonHolder

class UseCard : UseButtonHolder<ItemViewHolder.ItemContext>() {

    override fun getUseConfig(): MvData {
        return MvData().also {
            it.exportFrom = "Search"
        }
    }
}
