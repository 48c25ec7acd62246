package app.home.tabs

import app.home2.TemplateAppLinkManager
import app.mv.event.IntentEvent
import app.ui.binding.AdapterBase
import org.greenrobot.eventbus.ThreadMode
import s.b.a.c
import s.b.a.m

class HomeDeepLinkHandler : AdapterBase<Any, CallerContext>() {
    override fun onBind(state: Any, context: CallerContext) {
        val intent = context.activity.intent
        // Runs once with the launching intent; later intents arrive through onEvent, where intent
        // or data may be null.
        TemplateAppLinkManager.query2(intent.data)
    }

    override fun onCreate() {
        // Paired with the f(this) call in onDestroy.
        c.b().d(this)
    }

    override fun onDestroy() {
        c.b().f(this)
    }

    @m(threadMode = ThreadMode.MAIN)
    fun onEvent(intentEvent: IntentEvent) {
        val intent = intentEvent.intent
        TemplateAppLinkManager.query2(intent?.data)
    }
}
