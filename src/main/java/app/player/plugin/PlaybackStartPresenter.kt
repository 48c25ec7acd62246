/*
 * Schedules a prewarm for the playing template three seconds after the player reports info with
 * what equal to 3, provided the template still has no client config.
 */
package app.player.plugin

import app.cache4.MainThreadPoster
import app.launch.PrewarmHelper
import app.model.MvTemplate
import app.player.KwaiMediaPlayer2
import app.player.control.PlayerUtils
import app.player.ui.PlayerAdapter

class PlaybackStartPresenter : PlayerPresenter() {
    override fun createCallback(): PlayerAdapter {
        return object : PlayerAdapter() {
            override fun onInfo(what: Int, extra: Int) {
                PlayerUtils.onInfo(this, what, extra)
                // Only info calls with what equal to 3 schedule this check.
                if (what == 3) {
                    val mvTemplate = (this@PlaybackStartPresenter.player as KwaiMediaPlayer2).dataObject as? MvTemplate
                    MainThreadPoster.handler.postDelayed({
                        // The template was captured before the delay and is compared here by
                        // identity. The prewarm is skipped if the player has switched to another
                        // data object or no template was playing.
                        if (mvTemplate != null && mvTemplate === (this@PlaybackStartPresenter.player as KwaiMediaPlayer2).dataObject) {
                            if (mvTemplate.clientConfig == null) {
                                PrewarmHelper.prewarm(mvTemplate)
                            }
                        }
                    }, 3000)
                }
            }
        }
    }
}
