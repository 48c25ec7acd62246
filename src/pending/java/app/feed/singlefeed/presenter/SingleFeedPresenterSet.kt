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
import com.studio.app.model.KTemplate
import com.studio.app.player.holder.list.ListPlayerPresenter

/**
 * Binds the same views as the double feed, plus duration and photo count. TemplatePlayPresenter
 * gets true here, unlike in the double feed.
 */
class SingleFeedPresenterSet:ItemPresenter<KTemplate>(){
    init {
        set(R.id.name_view, NameItemPresenter())
        set(R.id.duration_text_view, DurationItemPresenter())
        set(R.id.photo_count, PhotoCountItemPresenter())
        set(R.id.cover_view, SingleFeedPresenter())
        set(R.id.badge_view, TagBadgeHolder())
        set(R.id.favorite_view, FavoriteButtonPresenter())
        set(R.id.use_view, LibraryPlayerParamsFactory())
        set(0, ListPlayerPresenter())
        set(0, TemplatePlayPresenter(true))
    }
}
