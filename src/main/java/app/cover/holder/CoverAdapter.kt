/*
 * Builds the cover adapter by registering, in a fixed order, the holders and presenters that bind
 * an MvTemplate with a CoverItem. Each is registered with a view id or 0. The four nested
 * delegates adapt the texture, cover, buffer and empty player holders to these types, and each of
 * them reads PlayerStats.instance as its player.
 */
package app.cover.holder

import app.cache2.TestApiConfig
import app.model.MvTemplate
import app.home.ResourceIds
import app.player.PlayerHost
import app.player.PlayerStats
import app.player.holder.BufferHolder
import app.player.holder.CoverHolder
import app.player.holder.EmptyHolder
import app.player.holder.TextureHolder
import app.player.plugin.DebugInfoPresenter
import app.player.plugin.MvPlayPresenter
import app.player.plugin.PlayAutoPausePresenter
import app.player.plugin.PlaybackStartPresenter
import app.res.AppSettings
import app.ui.binding.AdapterBase

class CoverAdapter : AdapterBase<MvTemplate, CoverItem>() {
    /**
     * The getter reads PlayerStats.instance on each access rather than storing it in a field.
     */
    class DefaultDelegate : TextureHolder<MvTemplate, CoverItem>() {
        override val player: PlayerHost
            get() = PlayerStats.instance
    }

    class SecondaryDelegate : CoverHolder<MvTemplate, CoverItem>() {
        override val player: PlayerHost
            get() = PlayerStats.instance
    }

    class TertiaryDelegate : BufferHolder<MvTemplate, CoverItem>() {
        override val player: PlayerHost
            get() = PlayerStats.instance
    }

    class QuaternaryDelegate : EmptyHolder<MvTemplate, CoverItem>() {
        override val player: PlayerHost
            get() = PlayerStats.instance
    }

    init {
        add(ResourceIds.debug_info, DebugInfoHolder())

        add(0, CoverViewHolder())
        add(0, DefaultDelegate())
        add(0, SecondaryDelegate())
        add(0, TertiaryDelegate())
        add(0, QuaternaryDelegate())
        add(0, PlayAutoPausePresenter())
        add(0, MvPlayPresenter())
        add(0, PlaybackStartPresenter())
        // This is checked once, when the adapter is built. The pref is read only if the settings
        // are loaded, so changing it later does not change this adapter.
        if (AppSettings.isLoaded && TestApiConfig.prefs
                .getBoolean("show_player_debug_info", false)
        ) {
            add(0, DebugInfoPresenter())
        }
        add(ResourceIds.cover_view, TemplateCoverHolder())
        add(0, CoverLayoutHolder())
        add(0, TrackingHolder())
    }
}
