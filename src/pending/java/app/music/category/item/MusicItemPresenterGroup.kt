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
        addPresenter(0, MusicItemPresenter())
        addPresenter(ViewIds.lyric, LyricPresenter())
        addPresenter(ViewIds.tv_use, UsePresenter(categoryId, categoryPage))
        addPresenter(0, PlayButtonPresenter(categoryId, categoryPage))
        addPresenter(ViewIds.music_favorite,
            FavoriteButtonPresenter(categoryId, categoryPage)
        )
    }
}
