/*
 * Groups the presenters of one double-feed cell. The cover, badge, name, use and favorite
 * presenters are each tied to a view id, while the list player and template play presenters are
 * added with id 0.
 */
package app.feed.doublefeed.presenter

import app.badge.TagBadgeHolder
import com.studio.app.home.R
import app.template.favorite.FavoriteButtonPresenter
import app.template.favorite.LibraryPlayerParamsFactory
import app.template.favorite.NameItemPresenter
import app.template.favorite.TemplatePlayPresenter
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.player.holder.list.ListPlayerPresenter

class DoubleFeedPresenterSet : ItemPresenter<MvTemplate>() {
    init {
        add(R.id.cover_view, DoubleFeedPresenter())
        add(R.id.badge_view, TagBadgeHolder<ItemViewHolder.ItemContext>())
        add(R.id.name_view, NameItemPresenter())
        add(R.id.use_view, LibraryPlayerParamsFactory())
        add(R.id.favorite_view, FavoriteButtonPresenter())
        add(0, ListPlayerPresenter())
        add(0, TemplatePlayPresenter())
    }
}
