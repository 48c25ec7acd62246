package app.music.list.header

import app.music.model.MusicRef
import app.music.page.ViewIds
import app.music.page2.MusicPreviewPresenter
import app.music.page2.MusicUsingPresenter
import app.ui.binding.AdapterBase

class MusicHeaderAdapter(categoryId: Long, title: String) : AdapterBase<Any, MusicRef>() {
    init {
        add(ViewIds.title_bar, TitleBarPresenter(title))
        add(ViewIds.fragment_container, FragmentContainerPresenter(categoryId))
        // These two are registered under id 0 instead of a view id.
        add(0, MusicPreviewPresenter())
        add(0, MusicUsingPresenter())
    }
}
