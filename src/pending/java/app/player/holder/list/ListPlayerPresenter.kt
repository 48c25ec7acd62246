package app.player.holder.list

import app.loader.flow.ItemPresenter

/**
 * The inline list player of a row: texture, cover, buffering indicator and auto pause, all on the
 * row's root view and all driven by the player the adapter keeps under extra key 100.
 */
class ListPlayerPresenter : ItemPresenter<Any>() {
    init {
        add(0, ListTextureHolder<Any>())
        add(0, ListCoverHolder<Any>())
        add(0, ListBufferHolder<Any>())
        add(0, AutoPauseHolder<Any>())
    }
}
