/*
 * Posts a MusicPlayEvent carrying the tapped music and its presenter's category id and page. It is
 * attached only while the item is PLAYING or LOADING.
 */
package app.music.category.item

import app.music.event.MusicPlayEvent
import app.music.model.StatefulMusic
import android.view.View
import org.greenrobot.eventbus.EventBus

class UseClickListener(
    val holder: UsePresenter,
    val item: StatefulMusic
) : View.OnClickListener {
    override fun onClick(v: View?) {
        EventBus.getDefault().post(
            MusicPlayEvent(
                item.music,
                holder.categoryId,
                holder.categoryPage
            )
        )
    }
}
