package app.vip

import app.network.response.ApiResponse
import app.vip.model.VipModel
import app.dialog2.d

class VipOpenConsumer(val activity: d) : y.a.t.c<Any> {
    override fun a(apiResponse: Any) {
        val model = apiResponse as ApiResponse<*>
        // The cast to VipModel is non-nullable, so a response with null data throws here.
        VipNavigator.openVipPage(activity, model.getData() as VipModel)
    }
}
