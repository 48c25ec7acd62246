/*
 * A Runnable that writes its four values into VipState and then posts VipActivatedEvent.
 */
package app.vip.state

import app.vip.event.VipActivatedEvent
import org.greenrobot.eventbus.EventBus

class VipStateUpdater constructor(
    private val vip: Boolean, 
    private val active: Boolean, 
    private val title: String?, 
    private val tips: String?
) : Runnable {
    override fun run() {
        VipState.vip = vip
        VipState.active = active
        VipState.title = title
        VipState.tips = tips
        // The post comes after all the writes, so subscribers see the new values.
        EventBus.getDefault().post(VipActivatedEvent())
    }
}
