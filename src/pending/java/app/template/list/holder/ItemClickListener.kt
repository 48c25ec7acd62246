package app.template.list.holder

import android.view.View
import app.alignment.MaskFilterConfig
import app.effect.edit.model.ResourceEvent
import s.b.a.c

/**
 * Each click wraps the item passed in here in a new ResourceEvent.
 */
class ItemClickListener constructor(val item: MaskFilterConfig) : View.OnClickListener {
    override fun onClick(v: View) {
        c.b().b(ResourceEvent(item))
    }
}
