package app.player.holder.list

import app.loader.flow.ItemViewHolder.ItemContext
import app.player.PlayerHost
import app.player.holder.CoverHolder

/**
 * Reading player throws when no caller context is set.
 */
public class ListCoverHolder<MODEL> : CoverHolder<MODEL, ItemContext>() {
    // The player is stored in the caller context under extra key 100.
    public override val player: PlayerHost
        get() = callerContext!!.getExtra<PlayerHost>(100)
}
