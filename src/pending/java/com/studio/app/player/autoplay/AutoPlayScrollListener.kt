package com.studio.app.player.autoplay

import androidx.recyclerview.widget.RecyclerView

/**
 * Tries autoplay each time the list comes to rest.
 */
class AutoPlayScrollListener(private val controller: AutoPlayController<*>) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            controller.tryAutoPlay()
        }
    }
}
