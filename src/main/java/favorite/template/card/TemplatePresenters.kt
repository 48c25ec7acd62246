/*
 * Assembles a favorite template card from child presenters, each tied to its view id for cover,
 * badge, name, use button and more menu, plus two player presenters added under id 0.
 */
package favorite.template.card

import app.badge.TagBadgeHolder
import app.favorite.ViewIds
import app.loader.flow.ItemPresenter
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.player.holder.list.ListPlayerPresenter

class TemplatePresenters : ItemPresenter<MvTemplate>() {
  init {
    add(ViewIds.cover_view, CoverPresenter())
    add(ViewIds.badge_view, TagBadgeHolder<ItemViewHolder.ItemContext>())
    add(ViewIds.name_view, NamePresenter())
    add(ViewIds.use_view, TemplateFavoriteConfig())
    add(ViewIds.more_view, MorePresenter())
    add(0, ListPlayerPresenter())
    add(0, PlayPresenter())
  }
}
