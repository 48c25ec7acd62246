package app.settings.feedback

import app.res.drawable.StringResources
import app.settings.menu.SettingItem

class FeedbackItem : SettingItem<FeedbackChannelRef>(StringResources.feedback) {

    override fun onBind(item: Any, holder: FeedbackChannelRef) {
        // Binding only attaches the listener. The title comes from the constructor.
        view.setOnClickListener(FeedbackClickListener(holder))
    }
}
