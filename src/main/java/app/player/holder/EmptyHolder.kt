/*
 * A player holder whose adapter is a plain RetryAdapter with no views from the layout.
 */
package app.player.holder

import app.player.ui.PlayerAdapter
import app.player.ui.RetryAdapter

public abstract class EmptyHolder<MODEL, CONTEXT> : PlayerHolder<MODEL, CONTEXT>() {
    public override fun createCallback(): PlayerAdapter {
        return RetryAdapter()
    }
}
