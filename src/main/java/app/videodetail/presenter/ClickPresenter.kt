/*
 * Starts playback of the view model's video through the shared PlayerStats as soon as this
 * presenter is bound. reportClick wraps the video in a DataSource keyed by its id, with a "click"
 * cache config and the view model plus a PlayerContext as extras. Player errors replay the bound
 * video. onDestroy releases the shared player.
 */
package app.videodetail.presenter

import app.model.VideoModel
import app.player.DataSource
import app.player.KwaiMediaPlayer2
import app.player.PlayerContext
import app.player.PlayerStats
import app.player.control.PlayerUtils
import app.player.ui.PlayerAdapter
import app.videodetail.holder.VideoDetailHolder
import app.videodetail.model.VideoDetailViewModel
import media.cache.CacheConfig

class ClickPresenter : DetailPresenter() {

  override fun createCallback(): PlayerAdapter = object : PlayerAdapter() {

    // An error first goes through PlayerUtils. Playback then restarts through reportClick,
    // or the player is released when no model is bound.
    override fun onError(what: Int, extra: Int) {
      PlayerUtils.onError(this, what, extra)
      if (this@ClickPresenter.model != null) {
        val video = this@ClickPresenter.model!!.video
        this@ClickPresenter.reportClick(video!!)
      } else
        (this.player as KwaiMediaPlayer2?)?.release()
    }
  }

  /**
   * Each call builds a fresh DataSource and plays it. Repeated calls, such as from onError,
   * restart playback from a new source.
   */
  fun reportClick(data: VideoModel) {
    val config = PlayerContext().also {
      it.videoPreview = data
    }

    val cacheConfig = CacheConfig()
    cacheConfig.type = "click"
    cacheConfig.createdAt = System.currentTimeMillis()
    // The cache config key is the video id, while the cache key below is the URL.
    cacheConfig.key = data.videoId.toString()

    val builder = DataSource.DataSourceBuilder(data.videoId.toString(), data.videoUrl)
    builder.cacheKey = data.videoUrl
    builder.cacheConfig = cacheConfig
    // The extra "data" holds the bound view model, which is null if reportClick runs before bind.
    builder.extras.put("data", model)
    builder.extras.put("key_player_context", config)
    val dataSource = builder.build()

    PlayerStats.instance.play(dataSource)
  }

  override fun bind(viewModel: VideoDetailViewModel, holder: VideoDetailHolder) {
    super.bind(viewModel, holder)
    // bind requires the view model's video to be non-null.
    reportClick(viewModel.video!!)
  }

  override fun onDestroy() {
    super.onDestroy()
    // This releases the player shared by every presenter that uses PlayerStats.instance.
    PlayerStats.instance.release()
  }
}
