/*
 * Adapter for the feedback screen: feedback, QQ-group and apply-to-designer items, each added
 * under its container view id.
 */
package app.settings.feedback

import app.res.drawable.ViewIds
import app.ui.binding.AdapterBase

class FeedbackAdapter : AdapterBase<Any, FeedbackChannelRef>() {
    init {
        add(ViewIds.feed_back_container, FeedbackItem())
        add(ViewIds.join_whatsapp_container, JoinQqGroupItem())
        add(ViewIds.apply_to_designer_container, ApplyDesignItem())
    }
}
