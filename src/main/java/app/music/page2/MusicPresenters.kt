package app.music.page2

import a.a.a.music.recommend.RecommendMusicFragment
import a.a.a.musicsearch.provider.SearchProviderRegistry
import app.music.model.MusicRef
import app.music.page.ViewIds

/**
 * The music page's presenters: a row's preview and the music its use button picks (the search
 * results' presenters), with the recommended music (categories and list) in fragment_container.
 */
class MusicPresenters : SearchProviderRegistry() {
    override fun onBind(model: Any, callerContext: MusicRef) {
        callerContext.music.supportFragmentManager.beginTransaction()
            .replace(ViewIds.fragment_container, RecommendMusicFragment())
            .commit()
    }
}
