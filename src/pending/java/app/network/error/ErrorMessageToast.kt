package app.network.error

import app.diary.decor.AppUtils
import app.api.ApiException

class ErrorMessageToast(
    val call: RetrofitErrorConsumer,
    val throwable: Throwable
) : Runnable {

    override fun run() {
        // Only a header value of exactly "true" suppresses the toast; a missing header or any
        // other value shows it.
        val ignoreErrorToast : String? = call.call.request().header("ignore-error-toast")
        val shouldIgnoreErrorToast = ignoreErrorToast == "true"

        if (throwable is ApiException && throwable.message.isNotEmpty() && !shouldIgnoreErrorToast) {
            AppUtils.showToast(throwable.message)
        }
    }
}
