package com.studio.app.player.autoplay

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.list.BaseListFragment
import app.loader.flow.ItemViewHolder
import app.player.event.PlayerEvent
import org.greenrobot.eventbus.EventBus

/**
 * Starts the inline player of the first fully visible row of a list: it posts a PlayerEvent of
 * type 0 for that row's item, which the row's play presenter turns into playback.
 */
class AutoPlayController<T>(val fragment: BaseListFragment<T>) {

    val recyclerView: RecyclerView
        get() = fragment.getRecyclerView()

    val adapter: RecyclerView.Adapter<*>
        get() = recyclerView.adapter!!

    @Suppress("UNCHECKED_CAST")
    fun tryAutoPlay() {
        if (!fragment.isActive || fragment.view == null) {
            return
        }
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        var position = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) {
            position = layoutManager.findFirstVisibleItemPosition()
        }
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as? ItemViewHolder<*> ?: return
        val item = holder.presenter.model ?: return
        EventBus.getDefault().post(PlayerEvent(fragment, 0, item as T))
    }
}
