package app.music.page2

import a.a.a.music.recommend.RecommendMusicFragment
import app.music.model.MusicRef
import app.music.page.ViewIds
import app.ui.binding.AdapterBase

/**
 * The music page's presenters: the recommended music (categories and list) in fragment_container,
 * a row's preview, and the music a row's use button picks as the page's result.
 */
class MusicPresenters : AdapterBase<Any, MusicRef>() {
    init {
        add(0, MusicPreviewPresenter())
        add(0, MusicUsingPresenter())
    }

    override fun onBind(model: Any, callerContext: MusicRef) {
        callerContext.music.supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container, RecommendMusicFragment())
            .commit()
    }
}
