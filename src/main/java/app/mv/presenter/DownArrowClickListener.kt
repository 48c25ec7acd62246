/*
 * Hides the music effect fragment with animation on a down-arrow tap, and does nothing while no
 * editor state is bound.
 */
package app.mv.presenter

import android.view.View

class DownArrowClickListener(@JvmField val presenter: DownArrowPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        val state = presenter.editorState
        if (state != null) {
            state.mFragment.hideWithAnimation()
        }
    }
}
