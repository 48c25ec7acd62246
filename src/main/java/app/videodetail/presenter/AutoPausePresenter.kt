/*
 * Ties a presenter to the EventBus for its lifetime and gives the player an auto-pause callback
 * whose host is the detail activity. It is always reported as active. PingHelper and PrewarmHelper
 * events are re-posted on the main thread as PingEvent and PrewarmEvent. They are re-posted only
 * while a VideoDetailActivity is the current activity.
 */
package app.videodetail.presenter

import androidx.fragment.app.FragmentActivity
import app.res.AppContext
import app.launch.PingHelper
import app.launch.PrewarmHelper
import app.player.event.PingEvent
import app.player.event.PrewarmEvent
import app.player.ui.PlayerAdapter
import com.kwai.mv.player.controller.PlayAutoPauseCallback
import com.kwai.mv.videodetail.VideoDetailActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AutoPausePresenter : DetailPresenter() {

  override fun onCreate() {
    // This registration pairs with the unregister in onDestroy. Without that pairing the bus would
    // keep this presenter alive.
    EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    EventBus.getDefault().unregister(this)
  }

  override fun createCallback(): PlayerAdapter = object : PlayAutoPauseCallback() {
    override fun getHostActivity(): FragmentActivity {
      // callerContext must be set by binding before the player asks for the host, or this throws.
      return callerContext!!.activity
    }

    override fun isHostActive(): Boolean {
      return true
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: PingHelper) {
    // Events arriving while another activity is in front are dropped, not queued.
    val discard = AppContext.getCurrentActivity() !is VideoDetailActivity
    if (discard) {
      return
    }
    EventBus.getDefault().post(PingEvent())
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: PrewarmHelper) {
    val discard = AppContext.getCurrentActivity() !is VideoDetailActivity
    if (discard) {
      return
    }
    EventBus.getDefault().post(PrewarmEvent())
  }
}
