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
   * Every presenter is added at index 0, so the final order depends on how addPresenter places
   * entries at that index.
   */
  init {
    addPresenter(0, PlayerStatePresenter())
    addPresenter(0, PlayerControlPresenter())
    addPresenter(0, PlayerInfoPresenter())
    addPresenter(0, CoverPresenter())
    addPresenter(0, AutoPausePresenter())
    addPresenter(0, ClickPresenter())
    // The debug overlay is added only once settings have loaded and the show_player_debug_info
    // test pref is on; that pref defaults to off.
    if (AppSettings.isLoaded &&
      TestApiConfig.prefs.getBoolean("show_player_debug_info", false)
    ) {
      addPresenter(0, DebugInfoPresenter())
    }
  }

  override fun register() {
    EventBus.getDefault().register(this)
  }

  override fun unregister() {
    EventBus.getDefault().unregister(this)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: DetailEvent) {
    throw NullPointerException()
  }

  /**
   * These three subclasses only attach their base holder to the shared PlayerStats.instance
   * player.
   */
  class PlayerControlPresenter : CoverHolder<VideoDetailViewModel, VideoDetailHolder>() {
    override fun getPlayer(): PlayerHost {
      return PlayerStats.instance
    }
  }

  class PlayerInfoPresenter : BufferHolder<VideoDetailViewModel, VideoDetailHolder>() {
    override fun getPlayer(): PlayerHost {
      return PlayerStats.instance
    }
  }

  class PlayerStatePresenter : TextureHolder<VideoDetailViewModel, VideoDetailHolder>() {
    override fun getPlayer(): PlayerHost {
      return PlayerStats.instance
    }
  }
}
