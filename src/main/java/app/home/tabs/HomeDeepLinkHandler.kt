/*
 * Passes the activity's intent data to TemplateAppLinkManager.query when bound. It does so again
 * for each IntentEvent delivered on the main thread while the handler is registered with the
 * default EventBus, between onCreate and onDestroy.
 */
package app.home.tabs

import app.home2.TemplateAppLinkManager
import app.mv.event.IntentEvent
import app.ui.binding.AdapterBase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeDeepLinkHandler : AdapterBase<Any, CallerContext>() {
    override fun onBind(state: Any, context: CallerContext) {
        val intent = context.activity.intent
        TemplateAppLinkManager.query(intent.data)
    }

    override fun onCreate() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(intentEvent: IntentEvent) {
        val intent = intentEvent.intent
        // The event's intent may be null, in which case null data is passed on.
        TemplateAppLinkManager.query(intent?.data)
    }
}
