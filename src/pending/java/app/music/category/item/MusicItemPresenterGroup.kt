package app.music.category.item

import app.loader.flow.ItemPresenter
import app.music.model.StatefulMusic
import app.music.page.ViewIds

class MusicItemPresenterGroup(
    categoryId: Long,
    categoryPage: String?
) : ItemPresenter<StatefulMusic>() {
    /**
     * All child presenters get the same categoryId and categoryPage, so their events and analytics
     * carry one category context.
     */
    init {
        add(0, MusicItemPresenter())
        add(ViewIds.lyric, LyricPresenter())
        add(ViewIds.tv_use, UsePresenter(categoryId, categoryPage))
        add(0, PlayButtonPresenter(categoryId, categoryPage))
        add(ViewIds.music_favorite,
            FavoriteButtonPresenter(categoryId, categoryPage)
        )
    }
}
