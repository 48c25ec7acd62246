/*
 * Groups the tab's presenters: the category grid and the music list each attach to their container
 * id, and the result presenter is added under 0 rather than a container id.
 */
package a.a.a.music.recommend.presenter

import a.a.a.music.recommend.model.MusicCallerContext
import app.ui.binding.AdapterBase
import app.music.page.ViewIds

class MusicPresenterSet : AdapterBase<Any, MusicCallerContext>() {

	init {
		add(ViewIds.grid_container, MusicCategoryPresenter())
		add(ViewIds.music_list_container, MusicListPresenter())
		add(0, ActivityResultPresenter())
	}
}
