package app.settings.feedback

import app.res.drawable.StringResources
import app.settings.menu.SettingItem

class ApplyDesignItem : SettingItem<FeedbackChannelRef>(StringResources.apply_to_designer) {

    override fun onBind(item: Any, holder: FeedbackChannelRef) {
        // The listener keeps the holder, so clicks use its activity.
        view.setOnClickListener(ApplyDesignClickListener(holder))
    }
}
