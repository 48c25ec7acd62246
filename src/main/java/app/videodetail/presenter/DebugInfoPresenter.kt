/*
 * Inflates the player debug panel in onCreate and starts its refresh once the player is prepared.
 * The refresh is stopped on destroy. VideoDetailPresenter adds this presenter only when the debug
 * preference is on.
 */
package app.videodetail.presenter

import android.view.ViewStub
import app.player.PlayerStats
import app.player.control.PlayerUtils
import app.player.ui.PlayerAdapter
import app.detail.ViewIds
import com.kwai.player.debuginfo.KwaiPlayerDebugInfoView

class DebugInfoPresenter : DetailPresenter() {

  override fun onCreate() {

    // Inflating replaces the stub in the layout. A second inflate throws, so onCreate must run
    // only once.
    findViewById<ViewStub>(ViewIds.stub_video_debug).inflate()
    debugView = findViewById<KwaiPlayerDebugInfoView>(ViewIds.v_video_debug)
  }

  override fun onDestroy() {
    super.onDestroy()
    // debugView is null until onCreate has run.
    debugView?.stopRefresh()
  }

  override fun createCallback(): PlayerAdapter = object : PlayerAdapter() {
    override fun onPrepared() {
      PlayerUtils.onPrepared(this)
      // player may be null, which passes null into startRefresh.
      debugView?.startRefresh(PlayerStats.instance.player?.mediaPlayer)
    }
  }

  var debugView: KwaiPlayerDebugInfoView? = null
}
