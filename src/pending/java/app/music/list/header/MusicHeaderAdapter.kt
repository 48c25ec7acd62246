package app.music.list.header

import app.music.model.MusicRef
import app.music.page.ViewIds
import app.music.page2.MusicPreviewPresenter
import app.music.page2.MusicUsingPresenter
import app.ui.binding.AdapterBase

class MusicHeaderAdapter(categoryId: Long, title: String) : AdapterBase<Any, MusicRef>() {
    init {
        addPresenter(ViewIds.title_bar, TitleBarPresenter(title))
        addPresenter(ViewIds.fragment_container, FragmentContainerPresenter(categoryId))
        // These two are registered under id 0 instead of a view id.
        addPresenter(0, MusicPreviewPresenter())
        addPresenter(0, MusicUsingPresenter())
    }
}
