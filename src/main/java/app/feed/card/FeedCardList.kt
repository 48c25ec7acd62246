/*
 * Assembles one search-result item from child presenters, each bound to a view id;
 * ListPlayerPresenter and PlayCard are registered with 0 instead of a view id.
 */
package app.feed.card

import app.badge.TagBadgeHolder
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.res.drawable2.ViewIds
import app.player.holder.list.ListPlayerPresenter

class FeedCardList : ItemPresenter<MvTemplate>() {

    init {
        add(ViewIds.cover_view, CoverCard())
        add(ViewIds.badge_view, TagBadgeHolder<ItemViewHolder.ItemContext>())
        add(ViewIds.name_view, NameCard())
        add(ViewIds.use_view, UseCard())
        add(ViewIds.favorite_view, FavoriteCard())
        add(0, ListPlayerPresenter())
        add(0, PlayCard())
    }
}
