/*
 * On bind, puts a MusicListFragment for id 629 into the music list container through the bound
 * fragment's child fragment manager; replace swaps out any fragment already there.
 */
package a.a.a.music.recommend.presenter

import a.a.a.music.recommend.model.MusicCallerContext
import app.ui.binding.AdapterBase
import app.music.page.ViewIds
import app.music.list.MusicListFragment

class MusicListPresenter : AdapterBase<Any, MusicCallerContext>() {

	override fun onBind(item: Any, ctx: MusicCallerContext) {
		val ft = ctx.fragment.childFragmentManager.beginTransaction()
		val instance = MusicListFragment.newInstance(629L)
		ft.replace(ViewIds.music_list_container, instance)
		ft.commit()
	}
}
