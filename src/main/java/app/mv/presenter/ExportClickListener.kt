package app.mv.presenter

import android.view.View
import app.activity.listener.MvEditListener
import a.a.a.musiceffect.FragmentCallbackBinder

class ExportClickListener(@JvmField val presenter: ExportPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        var state = presenter.editorState
        // forward the click to the activity's real export button
        val target = state?.clickTarget
        // The cast throws if the click target is not a FragmentCallbackBinder whose owner is an
        // MvEditListener.
        if (target != null) {
            ((target as FragmentCallbackBinder).owner as MvEditListener).activity.exportButton.performClick()
        }

        // State is read again, and the sheet hides even when no click target is set.
        state = presenter.editorState
        if (state != null) {
            state.mFragment.hideWithAnimation()
        }
    }
}
