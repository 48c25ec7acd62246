/*
 * Keeps one feed row's nested tag list in step with that row's attachment to the parent
 * RecyclerView. On attach it either adds the row's tag fragment into the row's container or
 * restores the horizontal offset saved at the last detach. On detach it saves that offset, scrolls
 * the list back to the start and releases the shared player if it is playing one of the row's
 * templates.
 */
package app.home.feed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.loader.flow.ItemViewHolder
import app.model.MvTemplate
import app.player.PlayerStats

class AttachListener(
    val binder: FeedAdapter.FeedBinder,
    val context: ItemViewHolder.ItemContext
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        // Every FeedBinder registers its own listener on the same RecyclerView, so each listener
        // ignores children that are not its own row.
        if (view != binder.view) return
        // The tag fragment is added once; later attaches restore its saved scroll offset
        if (!binder.fragmentAdded) {
            binder.fragmentAdded = true
            (context.model as Fragment).childFragmentManager.beginTransaction()
                .add(binder.view!!.id, binder.tagFragment)
                .commit()
        } else {
            binder.tagFragment.recyclerView?.scrollBy(binder.item?.position ?: 0, 0)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        if (view != binder.view) return
        binder.item?.let { item ->
            val offset = binder.tagFragment.recyclerView?.computeHorizontalScrollOffset() ?: 0
            item.position = offset
        }
        binder.tagFragment.recyclerView?.scrollToPosition(0)
        // Stops playback when the playing template belongs to the detached tag
        with(PlayerStats.instance.dataObject as? MvTemplate) {
            if (this != null) {
                binder.item?.templates?.forEach {
                    if (it === this) {
                        PlayerStats.instance.release()
                    }
                }
            }
        }
    }

}
