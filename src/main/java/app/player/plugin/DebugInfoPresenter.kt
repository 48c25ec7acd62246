/*
 * Shows a player debug info view for the bound item. Binding inflates it from a view stub, and
 * when the player is prepared it starts refreshing with the shared player's media player.
 * Unbinding stops the refresh.
 */
package app.player.plugin

import android.view.ViewStub
import app.home.ResourceIds
import app.player.PlayerStats
import app.player.control.PlayerUtils
import app.player.ui.PlayerAdapter
import com.kwai.player.debuginfo.KwaiPlayerDebugInfoView

class DebugInfoPresenter : PlayerPresenter() {
    var debugInfoView: KwaiPlayerDebugInfoView? = null
    override fun onBind() {
        // A ViewStub leaves the hierarchy once it is inflated, so this call relies on onBind
        // running only once per view.
        findViewById<ViewStub>(ResourceIds.stub_video_debug).inflate()
        debugInfoView = findViewById(ResourceIds.v_video_debug)
    }

    override fun unbind() {
        super.unbind()
        debugInfoView?.stopRefresh()
    }

    override fun createCallback(): PlayerAdapter {
        return object : PlayerAdapter() {
            override fun onPrepared() {
                PlayerUtils.onPrepared(this)
                debugInfoView?.startRefresh(
                    PlayerStats.instance.player?.mediaPlayer
                )
            }
        }
    }
}
