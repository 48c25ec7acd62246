package app.ralrivex

import app.network.response.StringResponse
import app.diary.decor.AppUtils
import y.a.t.c

/**
 * 打开上报结果有内容时提示
 */
object ReportConsumer : c<StringResponse> {
    /**
     * A null or empty data string shows no toast.
     */
    override fun a(it: StringResponse) {
        val hit = it.data
        if (!hit.isNullOrEmpty()) {
            AppUtils.showToast(hit)
        }
    }
}
