package app.settings.feedback

import android.content.Context
import app.res.drawable.StringResources
import app.settings.menu.SettingItem

class JoinQqGroupItem : SettingItem<FeedbackChannelRef>(StringResources.join_qq_group) {

    override fun onBind(item: Any, holder: FeedbackChannelRef) {
        // Passes this item, not the holder, so the listener reads the item's own context.
        view.setOnClickListener(JoinWhatsappClickListener(this))
    }

    companion object {
        /** Gives the click listener access to the item's context. */
        @JvmStatic
        fun contextOf(item: JoinQqGroupItem): Context = item.context
    }
}
