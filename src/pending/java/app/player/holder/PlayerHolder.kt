package app.player.holder

import app.player.PlayerHost
import app.player.ui.PlayerAdapter
import app.ui.binding.AdapterBase

public abstract class PlayerHolder<MODEL, CONTEXT> : AdapterBase<MODEL, CONTEXT>() {
    public var callback: PlayerAdapter? = null

    public abstract val player: PlayerHost

    /**
     * The callback is created once and reattached on each bind unless managed externally; the tag
     * updates either way.
     */
    override fun onBind(model: MODEL, context: CONTEXT) {
        if (!isManagedExternally()) {
            if (callback == null) {
                callback = createCallback()
            }
            callback?.attach(player)
        }
        callback?.tag = model
    }

    public override fun unbind() {
        super.unbind()
        callback?.detach()
    }

    /**
     * Returns null, so the base holder binds no callback.
     */
    public open fun createCallback(): PlayerAdapter? {
        return null
    }
}
