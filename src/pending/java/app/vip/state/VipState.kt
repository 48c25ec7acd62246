package app.vip.state

import app.model.VipInfo

/**
 * Unsynchronized process-wide fields written by VipStateUpdater and VipInfoSubscriber.
 */
object VipState {
    @JvmField var vipInfo: VipInfo? = null
    @JvmField var vip: Boolean = false
    @JvmField var active: Boolean = false
    @JvmField var title: String? = null
    @JvmField var tips: String? = null
}
