/*
 * Assembles a template item from child presenters. The cover presenter is attached at the cover
 * view, and the other four are attached at id 0.
 */
package app.gallery.item

import app.home.ResourceIds
import app.loader.flow.ItemPresenter
import app.model.MvTemplate

class TemplateItemPresenter : ItemPresenter<MvTemplate>() {
    init {
        add(ResourceIds.cover_view, CoverPresenter())
        add(0, FavoritePresenter())
        add(0, UsePresenter())
        add(0, BorderViewPresenter())
        add(0, ItemClickPresenter())
    }
}
