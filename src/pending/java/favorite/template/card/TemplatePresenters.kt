package favorite.template.card

import app.badge.TagBadgeHolder
import app.favorite.ViewIds
import app.loader.flow.ItemPresenter
import app.model.MvTemplate
import app.player.holder.list.ItemPlayHolder

class TemplatePresenters : ItemPresenter<MvTemplate>() {
  /**
   * Each child presenter binds its own part of the card.
   */
  init {
    addPresenter(ViewIds.cover_view, CoverPresenter())
    addPresenter(ViewIds.badge_view, TagBadgeHolder())
    addPresenter(ViewIds.name_view, NamePresenter())
    addPresenter(ViewIds.use_view, TemplateFavoriteConfig())
    addPresenter(ViewIds.more_view, MorePresenter())
    // The two play holders are registered with id 0, not with a card view id.
    addPresenter(0, ItemPlayHolder())
    addPresenter(0, PlayPresenter())
  }
}
