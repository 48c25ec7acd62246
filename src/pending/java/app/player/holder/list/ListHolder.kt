package app.player.holder.list

import app.loader.flow.ItemViewHolder.ItemContext
import app.player.KwaiMediaPlayer2
import app.player.PlayerHost
import app.player.holder.PlayerHolder
import app.player.ui.PlayerAdapter

public open class ListHolder<MODEL> : PlayerHolder<MODEL, ItemContext>() {
    /**
     * A second callback from the same createCallback, attached to the player beside the base one.
     */
    public var callback2: PlayerAdapter? = null

    // The player is stored in the caller context under extra key 100.
    public override val player: PlayerHost
        get() = callerContext!!.getExtra<PlayerHost>(100)

    public override fun bind(model: MODEL, context: ItemContext) {
        super.bind(model, context)
        if (!isManagedExternally()) {
            if (callback2 == null) {
                callback2 = createCallback()
            }
            // Reads the player from the bound context, not from callerContext as player does.
            callback2?.attach(context.getExtra<PlayerHost>(100))
        }
        callback2?.tag = model
    }

    public override fun unbind() {
        super.unbind()
        callback2?.detach()
    }

    /**
     * True only when the player's dataObject equals the bound model.
     */
    public fun isCurrentPlayer(): Boolean {
        val sourceTag = (player as KwaiMediaPlayer2).dataObject
        return sourceTag == model
    }
}
