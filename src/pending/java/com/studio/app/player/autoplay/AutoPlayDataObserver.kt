package com.studio.app.player.autoplay

import androidx.recyclerview.widget.RecyclerView

/**
 * Tries autoplay after the list's items change, once the new rows are laid out.
 */
class AutoPlayDataObserver(private val controller: AutoPlayController<*>) : RecyclerView.AdapterDataObserver() {
    private val task = Runnable { controller.tryAutoPlay() }

    override fun onChanged() {
        schedule()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        schedule()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        schedule()
    }

    private fun schedule() {
        val recyclerView = controller.recyclerView
        recyclerView.removeCallbacks(task)
        recyclerView.post(task)
    }
}
