/*
 * Looks up the down-arrow view in bindViews, then on each bind gives it a click listener that
 * hides the fragment.
 */
package app.mv.presenter

import android.view.View
import a.a.a.musiceffect.ViewIds
import app.mv.presenter.item.ItemState
import app.mv.presenter.state.EditorState

class DownArrowPresenter : BasePresenter() {
    /**
     * Assigned in bindViews, so bindViews must run before onBind or reading it throws.
     */
    lateinit var mDownArrowView: View
    override fun onBind(model: ItemState, state: EditorState) {
        mDownArrowView.setOnClickListener(DownArrowClickListener(this))
    }

    override fun bindViews() {
        mDownArrowView = findViewById<View>(ViewIds.down_arrow_view)
    }
}
