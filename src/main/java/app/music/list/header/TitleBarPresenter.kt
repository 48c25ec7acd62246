/*
 * Binds the title text and a back-click handler onto the title bar on every bind.
 */
package app.music.list.header

import app.diary.decor.AppUtils
import app.music.model.MusicRef
import app.music.page.ViewIds
import app.ui.binding.AdapterBase
import com.kwai.mv.widget.MvTitleBar

class TitleBarPresenter(private val title: String) : AdapterBase<Any, MusicRef>() {

    /**
     * The view is looked up by id only on its first use, so it must exist by the time of binding.
     */
    private val mTitleBar: MvTitleBar by AppUtils.lazyView(this, ViewIds.title_bar)

    override fun onBind(model: Any, callerContext: MusicRef) {
        mTitleBar.setTitle(title)
        mTitleBar.setStartViewClickListener(BackClickListener(callerContext))
    }
}
