/*
 * Assembles the detail screen from child presenters, each driving one part of playback or UI
 * against the shared PlayerStats player. This presenter registers with the EventBus between
 * onCreate and onDestroy. The debug-info presenter is included only when settings are loaded and
 * the player debug preference is set.
 */
package app.videodetail.presenter

import app.res.AppSettings
import app.cache2.TestApiConfig
import app.player.PlayerHost
import app.player.PlayerStats
import app.player.holder.BufferHolder
import app.player.holder.CoverHolder
import app.player.holder.TextureHolder
import app.ui.binding.AdapterBase
import app.videodetail.DetailEvent
import app.videodetail.holder.VideoDetailHolder
import app.videodetail.model.VideoDetailViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoDetailPresenter : AdapterBase<VideoDetailViewModel, VideoDetailHolder>() {

  /**
   * Every presenter is added with view id 0, so each works on this presenter's own view; they
   * are created and bound in the order added.
   */
  init {
    add(0, PlayerStatePresenter())
    add(0, PlayerControlPresenter())
    add(0, PlayerInfoPresenter())
    add(0, CoverPresenter())
    add(0, AutoPausePresenter())
    add(0, ClickPresenter())
    // This condition is checked once, at construction. Changing the preference later does not add
    // or remove the debug presenter on an existing instance.
    if (AppSettings.isLoaded &&
      TestApiConfig.prefs.getBoolean("show_player_debug_info", false)
    ) {
      add(0, DebugInfoPresenter())
    }
  }

  override fun onCreate() {
    EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    // Unregistering here balances the register in onCreate.
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: DetailEvent) {
    throw NullPointerException()
  }

  /**
   * Each nested holder below overrides player to use PlayerStats.instance. They therefore share
   * one player with the DetailPresenter children.
   */
  class PlayerControlPresenter : CoverHolder<VideoDetailViewModel, VideoDetailHolder>() {
    override val player: PlayerHost
      get() = PlayerStats.instance
  }

  class PlayerInfoPresenter : BufferHolder<VideoDetailViewModel, VideoDetailHolder>() {
    override val player: PlayerHost
      get() = PlayerStats.instance
  }

  class PlayerStatePresenter : TextureHolder<VideoDetailViewModel, VideoDetailHolder>() {
    override val player: PlayerHost
      get() = PlayerStats.instance
  }
}
