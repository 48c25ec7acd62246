/*
 * Posts a FilterChangedEvent carrying the model bound at construction to the default EventBus
 * whenever the attached view is clicked.
 */
package filter.item

import android.view.View
import app.effect.edit.model.FilterChangedEvent
import com.braderia.gifshow.bean.FilterModel
import org.greenrobot.eventbus.EventBus

/**
 * filter点击事件监听器
 */
class FilterClickListener(val model: FilterModel) : View.OnClickListener {

    override fun onClick(view: View) {
        val event = FilterChangedEvent(model)
        EventBus.getDefault().post(event)
    }
}
