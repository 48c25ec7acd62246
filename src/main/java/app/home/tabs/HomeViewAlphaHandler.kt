/*
 * Sets the bound view's alpha to 0.94 while ToggleEvent is enabled and back to 1.0 otherwise.
 * HomeTabHandlers binds it to the bottom tab container. Events arrive on the main thread while
 * registered with the default EventBus between onCreate and onDestroy.
 */
package app.home.tabs

import android.view.View
import app.mv.event.ToggleEvent
import app.ui.binding.AdapterBase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeViewAlphaHandler : AdapterBase<Any, CallerContext>() {
    override fun onCreate() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(toggleEvent: ToggleEvent) {
        if (toggleEvent.enabled) {
            getView<View>().setAlpha(0.94f)
        } else {
            getView<View>().setAlpha(1.0f)
        }
    }
}
