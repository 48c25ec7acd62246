/*
 * Starts playback for the bound MvTemplate. It builds a data source keyed by the template id,
 * sourced and cached by its video URL, and carrying the template and a PlayerContext in its
 * extras. It then hands the source to the shared PlayerStats instance.
 */
package app.feed.card

import app.model.MvTemplate
import app.player.PlayerContext
import app.player.PlayerStats
import app.player.DataSource.DataSourceBuilder
import app.player.holder.list.PlayStartHolder

class PlayCard : PlayStartHolder<MvTemplate>() {
    override fun startPlay() {
        val template = model as MvTemplate

        val playerContext = PlayerContext().also {
            it.libraryItem = template
        }

        val builder = DataSourceBuilder(
            template.templateId.toString(),
            template.videoUrl
        )
            .also {
                it.cacheKey = template.videoUrl
                it.extras["data"] = template
                it.extras["key_player_context"] = playerContext
            }

        val dataSource = builder.build()

        PlayerStats.instance.play(dataSource)
    }
}
