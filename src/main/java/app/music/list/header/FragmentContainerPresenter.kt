/*
 * On each bind, replaces the contents of fragment_container with a new MusicListFragment for this
 * category, using the caller's fragment manager.
 */
package app.music.list.header

import app.music.list.MusicListFragment
import app.music.model.MusicRef
import app.res.ViewIds
import app.ui.binding.AdapterBase

class FragmentContainerPresenter(private val categoryId: Long) : AdapterBase<Any, MusicRef>() {
    override fun onBind(model: Any, callerContext: MusicRef) {
        val fragmentManager = callerContext.music.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = MusicListFragment.newInstance(categoryId)
        transaction.replace(ViewIds.fragment_container, fragment)
        // commit() only schedules the transaction, and each later bind replaces the fragment again
        // with a fresh one.
        transaction.commit()
    }
}
