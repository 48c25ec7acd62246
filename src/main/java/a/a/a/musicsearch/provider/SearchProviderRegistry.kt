/*
 * On construction, adds a music preview presenter and a music using presenter to the adapter, both
 * at index 0.
 */
package a.a.a.musicsearch.provider

import app.music.model.MusicRef
import app.music.page2.MusicPreviewPresenter
import app.music.page2.MusicUsingPresenter
import app.ui.binding.AdapterBase

open class SearchProviderRegistry : AdapterBase<Any, MusicRef>() {
    init {
        add(0, MusicPreviewPresenter())
        add(0, MusicUsingPresenter())
    }
}
