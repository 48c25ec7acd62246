/*
 * Base for detail presenters, sending every player lookup to the single shared PlayerStats
 * instance.
 */
package app.videodetail.presenter

import app.player.PlayerHost
import app.player.PlayerStats
import app.player.holder.PlayerHolder
import app.videodetail.holder.VideoDetailHolder
import app.videodetail.model.VideoDetailViewModel

open class DetailPresenter : PlayerHolder<VideoDetailViewModel, VideoDetailHolder>() {
  override val player: PlayerHost
    get() = PlayerStats.instance
}
