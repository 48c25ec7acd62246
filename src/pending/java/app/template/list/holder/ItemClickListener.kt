package app.template.list.holder

import android.view.View
import app.alignment.MaskFilterConfig
import app.effect.edit.model.ResourceEvent
import org.greenrobot.eventbus.EventBus

/**
 * Each click wraps the item passed in here in a new ResourceEvent.
 */
class ItemClickListener constructor(val item: MaskFilterConfig) : View.OnClickListener {
    override fun onClick(v: View) {
        EventBus.getDefault().post(ResourceEvent(item))
    }
}
