package app.vip.state

import app.model.VipInfo

/**
 * Unsynchronized process-wide fields written by VipStateUpdater and VipInfoSubscriber.
 */
object VipState {
    var vipInfo: VipInfo? = null
    var vip: Boolean = false
    var active: Boolean = false
    var title: String? = null
    var tips: String? = null
}
