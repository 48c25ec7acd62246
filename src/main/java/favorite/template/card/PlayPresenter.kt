/*
 * Starts playback for a favorite template card by building a data source from the template's id
 * and video URL and handing it to the shared player stats.
 */
package favorite.template.card

import app.model.MvTemplate
import app.player.DataSource
import app.player.PlayerContext
import app.player.PlayerStats
import app.player.holder.list.PlayStartHolder

class PlayPresenter : PlayStartHolder<MvTemplate>() {
  override fun startPlay() {
    // Throws if the bound model is null or not an MvTemplate.
    val template = model as MvTemplate
    val playerContext = PlayerContext()
    playerContext.libraryItem = model as MvTemplate
    val builder = DataSource.DataSourceBuilder(
        template.templateId.toString(), template.videoUrl)
    // The video URL doubles as the cache key.
    builder.cacheKey = template.videoUrl
    builder.extras["data"] = template
    builder.extras["key_player_context"] = playerContext
    val dataSource = builder.build()
    PlayerStats.instance.play(dataSource)
  }
}
