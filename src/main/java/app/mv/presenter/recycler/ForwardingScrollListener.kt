/*
 * Relays the preset list's scroll callbacks to the scroll listener held by the editor state, and
 * drops them while that state or listener is null.
 */
package app.mv.presenter.recycler

import androidx.recyclerview.widget.RecyclerView

class ForwardingScrollListener(@JvmField val presenter: RecyclerPresenter) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        presenter.editorState?.scrollListener?.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        presenter.editorState?.scrollListener?.onScrollStateChanged(recyclerView, newState)
    }
}
