/*
 * Copies the VIP info from a user-info reply into VipState.
 */
package app.vip.startup

import app.model.UserInfo
import app.network.response.ApiResponse
import app.vip.state.VipState
import io.reactivex.functions.Consumer

object VipInfoSubscriber : Consumer<Any> {
    override fun accept(apiResponse: Any) {
        val userInfo = (apiResponse as ApiResponse<UserInfo>).data
        // VipState.vipInfo changes only when the reply carries VIP info, so a missing value never
        // clears an earlier one.
        if (userInfo?.getVipInfo() != null) {
            VipState.vipInfo = userInfo?.getVipInfo()
        }
    }
}
