package app.ralrivex

import app.network.response.StringResponse
import app.diary.decor.AppUtils
import io.reactivex.functions.Consumer

/**
 * 打开上报结果有内容时提示
 */
object ReportConsumer : Consumer<StringResponse> {
    /**
     * A null or empty data string shows no toast.
     */
    override fun accept(it: StringResponse) {
        val hit = it.data
        if (!hit.isNullOrEmpty()) {
            AppUtils.showToast(hit)
        }
    }
}
