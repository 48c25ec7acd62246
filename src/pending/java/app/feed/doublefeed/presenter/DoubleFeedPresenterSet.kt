package app.feed.doublefeed.presenter

import app.badge.TagBadgeHolder
import com.studio.app.home.R
import app.template.favorite.FavoriteButtonPresenter
import app.template.favorite.LibraryPlayerParamsFactory
import app.template.favorite.NameItemPresenter
import app.template.favorite.TemplatePlayPresenter
import app.loader.flow.ItemPresenter
import com.studio.app.model.KTemplate
import com.studio.app.player.holder.list.ListPlayerPresenter

/**
 * Maps child view ids to presenters; the list player and template play presenters both go under id
 * 0.
 */
class DoubleFeedPresenterSet : ItemPresenter<KTemplate>() {
    init {
        set(R.id.cover_view, DoubleFeedPresenter())
        set(R.id.badge_view, TagBadgeHolder())
        set(R.id.name_view, NameItemPresenter())
        set(R.id.use_view, LibraryPlayerParamsFactory())
        set(R.id.favorite_view, FavoriteButtonPresenter())
        set(0, ListPlayerPresenter())
        set(0, TemplatePlayPresenter())
    }
}
