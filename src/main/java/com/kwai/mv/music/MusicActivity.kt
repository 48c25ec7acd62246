/*
 * Music screen whose view logic lives in MusicPresenters. After the layout is inflated, the
 * presenter is bound to the root_view ConstraintLayout and then given a MusicRef for this
 * activity; onDestroy unbinds it.
 */
package com.kwai.mv.music

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.BaseActivity
import app.main.core.music.LayoutRes
import app.music.page.ViewIds
import app.music.model.MusicRef
import app.music.page2.MusicPresenters

class MusicActivity : BaseActivity() {

    private val mPresenter by lazy { MusicPresenters() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_music)
        val caller = MusicRef(this)
        // findViewById only finds root_view because setContentView has already run; the presenter
        // gets this layout, not the decor view.
        mPresenter.bindView(findViewById<ConstraintLayout>(ViewIds.root_view))
        mPresenter.bind(Any(), caller)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding after super.onDestroy detaches the presenter when the activity is torn down.
        mPresenter.unbind()
    }

    override fun getPageName(): String = "MUSIC"
}
