/*
 * Root presenter of the music effect panel, which attaches the export, preset list and down-arrow
 * child presenters to their view ids at construction.
 */
package app.mv.presenter

import a.a.a.musiceffect.ViewIds
import app.mv.presenter.recycler.RecyclerPresenter

class EditorPresenter : BasePresenter() {
    init {
        addChild(ViewIds.export_fake_view, ExportPresenter())
        addChild(ViewIds.recycler_view, RecyclerPresenter())
        addChild(ViewIds.down_arrow_view, DownArrowPresenter())
    }
}
