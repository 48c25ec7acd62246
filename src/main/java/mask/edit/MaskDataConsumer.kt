/*
 * Hands the mask list of each response to the owning MaskTabFragment's updateMaskList.
 */
package mask.edit

import a.a.a.a.mask.model.MaskInfo
import app.network.response.ListResponse
import app.text2.TextHelper
import app.ui.adapter.JsonUtils
import io.reactivex.functions.Consumer

class MaskDataConsumer(val fragment: MaskTabFragment) : Consumer<Any> {
    override fun accept(t: Any) {
        val r: ListResponse<MaskInfo> = t as ListResponse<MaskInfo>
        TextHelper.newBuilder("get data ")
            .append(JsonUtils.toJson(r))
            .toString()

        // HasResultPredicate upstream has already dropped responses with null data.
        fragment.updateMaskList(r.data!!)
    }
}
