package app.feed.card

import app.badge.TagBadgeHolder
import app.loader.flow.ItemPresenter
import app.model.MvTemplate
import app.res.drawable2.ViewIds
import app.player.holder.list.ListPlayerCard

class FeedCardList : ItemPresenter<MvTemplate>() {

    init {
        add(ViewIds.cover_view, CoverCard())
        add(ViewIds.badge_view, TagBadgeHolder(false, 1))
        add(ViewIds.name_view, NameCard())
        add(ViewIds.use_view, UseCard())
        add(ViewIds.favorite_view, FavoriteCard())
        // These two are added with 0 instead of a view id.
        add(0, ListPlayerCard())
        add(0, PlayCard())
    }
}
