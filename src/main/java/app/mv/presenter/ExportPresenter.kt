/*
 * Looks up the export placeholder view, then on each bind gives it a listener that clicks the
 * activity's export button and hides the fragment.
 */
package app.mv.presenter

import android.view.View
import a.a.a.musiceffect.ViewIds
import app.mv.presenter.item.ItemState
import app.mv.presenter.state.EditorState

class ExportPresenter : BasePresenter() {
    lateinit var mExportView: View
    override fun onBind(model: ItemState, state: EditorState) {
        mExportView.setOnClickListener(ExportClickListener(this))
    }

    override fun bindViews() {
        mExportView = findViewById<View>(ViewIds.export_fake_view)
    }
}
