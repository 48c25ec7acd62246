/*
 * A list holder that takes its PlayerHost from the item context. Besides the base callback, it
 * keeps a second adapter, listCallback, which it creates, attaches, tags and detaches alongside
 * the base one. isCurrentPlayer reports whether the shared player now holds this holder's model.
 */
package app.player.holder.list

import app.loader.flow.ItemViewHolder.ItemContext
import app.player.KwaiMediaPlayer2
import app.player.PlayerHost
import app.player.holder.PlayerHolder
import app.player.ui.PlayerAdapter

public open class ListHolder<MODEL> : PlayerHolder<MODEL, ItemContext>() {
    /**
     * Created once and reused across binds, like the base callback.
     */
    public var listCallback: PlayerAdapter? = null

    // The player is stored in the caller context under extra key 100.
    public override val player: PlayerHost
        get() = callerContext!!.getExtra<PlayerHost>(100)

    public override fun bind(model: MODEL, context: ItemContext) {
        super.bind(model, context)
        if (!isManagedExternally()) {
            if (listCallback == null) {
                listCallback = createCallback()
            }
            // Takes the player from the context argument rather than through player, which reads
            // callerContext.
            listCallback?.attach(context.getExtra<PlayerHost>(100))
        }
        listCallback?.tag = model
    }

    public override fun unbind() {
        super.unbind()
        listCallback?.detach()
    }

    /**
     * The player's data object is compared with equals, so an equal model on another holder also
     * counts as current.
     */
    public fun isCurrentPlayer(): Boolean {
        val sourceTag = (player as KwaiMediaPlayer2).dataObject
        return sourceTag == model
    }
}
