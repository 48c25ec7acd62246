/*
 * Presenter base that reads the adapter's model as ItemState and its caller context as
 * EditorState, and attaches child presenters by view id.
 */
package app.mv.presenter

import app.ui.binding.AdapterBase
import app.mv.presenter.item.ItemState
import app.mv.presenter.state.EditorState

abstract class BasePresenter : AdapterBase<ItemState, EditorState>() {
    val itemState: ItemState? get() = model
    val editorState: EditorState? get() = callerContext

    fun addChild(viewId: Int, child: BasePresenter) = add(viewId, child)
}
