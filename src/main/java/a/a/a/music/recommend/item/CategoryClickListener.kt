/*
 * Posts a PlaylistEvent with the clicked category's id and name on the default EventBus, where
 * MusicCategoryPresenter handles it.
 */
package a.a.a.music.recommend.item

import android.view.View
import app.music.model.CategoryItem
import app.music.event.PlaylistEvent
import org.greenrobot.eventbus.EventBus

class CategoryClickListener(private val model: CategoryItem) : View.OnClickListener {

	override fun onClick(v: View?) {
		EventBus.getDefault().post(PlaylistEvent(model.id, model.name))
	}
}
