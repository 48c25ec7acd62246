package app.gallery.item

import app.home.ResourceIds
import app.loader.flow.ItemPresenter
import app.model.MvTemplate

class TemplateItemPresenter : ItemPresenter<MvTemplate>() {
    init {
        // Only CoverPresenter is added under a view id; the other four are added with 0.
        addPresenter(ResourceIds.cover_view, CoverPresenter())
        addPresenter(0, FavoritePresenter())
        addPresenter(0, UsePresenter())
        addPresenter(0, BorderViewPresenter())
        addPresenter(0, ItemClickPresenter())
    }
}
