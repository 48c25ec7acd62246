/*
 * Scrolls the list horizontally by the saved offset once it runs after layout, and skips the
 * scroll when no item state is bound.
 */
package app.mv.presenter.recycler

class ScrollRunnable(@JvmField val presenter: RecyclerPresenter) : Runnable {
    override fun run() {
        this.presenter.itemState?.also { state ->
            this.presenter.mRecyclerView.scrollBy(state.scrollOffset, 0)
        }
    }
}
