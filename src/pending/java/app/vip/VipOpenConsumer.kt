package app.vip

import app.network.response.ApiResponse
import androidx.fragment.app.FragmentActivity
import app.vip.model.VipTip
import io.reactivex.functions.Consumer

class VipOpenConsumer(val activity: FragmentActivity) : Consumer<Any> {
    override fun accept(apiResponse: Any) {
        val model = apiResponse as ApiResponse<*>
        // The cast to VipModel is non-nullable, so a response with null data throws here.
        VipNavigator.openVipPage(activity, model.data as VipTip)
    }
}
