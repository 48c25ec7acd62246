/*
 * Handles a tap on a music row's preview control. It always posts a MusicLoadEvent, then toggles
 * the item's playState. For a non-playing item it also logs analytics and posts timing and item
 * events. Finally it asks the adapter to redraw the row so every sub-presenter rebinds against the
 * new state.
 */
package app.music.category.item

import androidx.collection.ArrayMap
import app.loader.flow.ItemViewHolder.ItemContext
import app.log.Analytics
import app.music.event.ItemOffsetEvent
import app.music.event.MusicItemEvent
import app.music.event.MusicLoadEvent
import app.music.event.TimedItemEvent
import app.music.model.StatefulMusic
import android.view.View
import org.greenrobot.eventbus.EventBus

class PreviewClickListener(
    val holder: PlayButtonPresenter,
    val item: StatefulMusic,
    val viewHolder: ItemContext
) : View.OnClickListener {

    override fun onClick(view: View) {
        EventBus.getDefault().post(MusicLoadEvent(item.music, holder.categoryId, holder.categoryPage))

        // Only PLAYING goes to SUSPEND. Every other state, including SUSPEND itself, starts
        // loading.
        if (item.playState == StatefulMusic.PlayState.PLAYING) {
            item.playState = StatefulMusic.PlayState.SUSPEND
        } else {
            val music = item.music
            val categoryId = holder.categoryId
            val categoryPage = holder.categoryPage

            val params = ArrayMap<String, Any?>()
            // An id of -1 leaves musicId out, so the event then carries only the name and
            // category.
            if (music.mId != -1L) {
                params["musicId"] = music.mId
            }
            params["musicName"] = music.mName
            params["categoryId"] = categoryId
            params["page"] = categoryPage
            Analytics.reporter.logEvent("Click", "MusicPreview", params)
            item.playState = StatefulMusic.PlayState.LOADING
            EventBus.getDefault().post(TimedItemEvent(item, holder.categoryId))
            // Category -2 posts MusicItemEvent; every other category posts ItemOffsetEvent with
            // the id.
            if (holder.categoryId == -2L) {
                EventBus.getDefault().post(MusicItemEvent(item))
            } else {
                EventBus.getDefault().post(ItemOffsetEvent(item, holder.categoryId))
            }
        }
        // Rebinding is what makes the new state visible. For example, IDLE becomes LOADING, so the
        // row shows the spinner and a visible but disabled use button. If the RecyclerView or
        // adapter is null, nothing is redrawn.
        viewHolder.recyclerView?.adapter?.notifyItemChanged(viewHolder.position)
    }
}
