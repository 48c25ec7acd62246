package app.player.plugin

import app.cover.holder.CoverItem
import app.model.MvTemplate
import app.player.PlayerHost
import app.player.PlayerStats
import app.player.holder.PlayerHolder

/**
 * Every subclass drives the one shared PlayerStats.instance, so binding any item affects the same
 * player.
 */
open class PlayerPresenter : PlayerHolder<MvTemplate, CoverItem>() {
    override val player: PlayerHost
        get() = PlayerStats.instance
}
