/*
 * Supplies an auto-pause callback for the shared player that answers with the bound item's
 * activity and visibility. It also relays PingHelper and PrewarmHelper bus events as PingEvent and
 * PrewarmEvent while the current activity is HomeActivity. It registers on the default EventBus in
 * onBind and unregisters in unbind.
 */
package app.player.plugin

import app.launch.PingHelper
import app.launch.PrewarmHelper
import app.player.event.PingEvent
import app.player.event.PrewarmEvent
import app.player.ui.PlayerAdapter
import app.res.AppContext
import com.kwai.mv.home.HomeActivity
import com.kwai.mv.player.controller.PlayAutoPauseCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.fragment.app.FragmentActivity

class PlayAutoPausePresenter : PlayerPresenter() {
    override fun onBind() {
        // There is no isRegistered check here, and EventBus rejects a second registration, so
        // onBind must not run twice without an unbind in between.
        EventBus.getDefault().register(this)
    }

    override fun unbind() {
        super.unbind()
        EventBus.getDefault().unregister(this)
    }

    override fun createCallback(): PlayerAdapter {
        return object : PlayAutoPauseCallback() {
            /**
             * Both overrides read callerContext each time they are called, so they throw if called
             * while no item is bound.
             */
            override fun getHostActivity(): FragmentActivity {
                return callerContext!!.template
            }

            override fun isHostActive(): Boolean {
                return callerContext!!.settings.isVisible
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PingHelper) {
        val currentActivity = AppContext.currentActivity()
        // Events received while another activity is current are dropped rather than relayed.
        if (currentActivity !is HomeActivity) {
            return
        }
        EventBus.getDefault().post(PingEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PrewarmHelper) {
        val currentActivity = AppContext.currentActivity()
        if (currentActivity !is HomeActivity) {
            return
        }
        EventBus.getDefault().post(PrewarmEvent())
    }
}
