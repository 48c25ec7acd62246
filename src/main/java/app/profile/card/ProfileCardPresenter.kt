package app.profile.card

import app.ui.binding.AdapterBase
import org.greenrobot.eventbus.EventBus

/**
 * A card presenter that hears events while its view exists: it registers on EventBus when created
 * and unregisters when released.
 */
open class ProfileCardPresenter<MODEL, CONTEXT> : AdapterBase<MODEL, CONTEXT>() {

    val isBound: Boolean
        get() = hasBound()

    /**
     * True while no model is bound (before the first bind, or after unbind).
     */
    val isPending: Boolean
        get() = !isAttached

    override fun onCreate() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
    }

    fun release() {
        destroy()
    }
}
