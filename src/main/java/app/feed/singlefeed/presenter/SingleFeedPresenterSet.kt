/*
 * Groups the presenters of one single-feed row. The name, duration, photo count, cover, badge,
 * favorite and use presenters are each tied to a view id, while the list player and template play
 * presenters are added with id 0.
 */
package app.feed.singlefeed.presenter

import app.badge.TagBadgeHolder
import com.studio.app.home.R
import app.template.favorite.DurationItemPresenter
import app.template.favorite.FavoriteButtonPresenter
import app.template.favorite.LibraryPlayerParamsFactory
import app.template.favorite.NameItemPresenter
import app.template.favorite.PhotoCountItemPresenter
import app.template.favorite.TemplatePlayPresenter
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.player.holder.list.ListPlayerPresenter

class SingleFeedPresenterSet:ItemPresenter<MvTemplate>(){
    init {
        add(R.id.name_view, NameItemPresenter())
        add(R.id.duration_text_view, DurationItemPresenter())
        add(R.id.photo_count, PhotoCountItemPresenter())
        add(R.id.cover_view, SingleFeedPresenter())
        add(R.id.badge_view, TagBadgeHolder<ItemViewHolder.ItemContext>())
        add(R.id.favorite_view, FavoriteButtonPresenter())
        add(R.id.use_view, LibraryPlayerParamsFactory())
        add(0, ListPlayerPresenter())
        // Unlike in the double feed, the template play presenter here is built with true.
        add(0, TemplatePlayPresenter(true))
    }
}
