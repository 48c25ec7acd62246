package app.network.error

import app.res.StringRes
import app.diary.decor.AppUtils
import app.api.ApiException

class ErrorToastRunnable(val throwable: Throwable): Runnable {
    override fun run() {
        // ApiException is skipped here; every other throwable shows the generic network error
        // toast.
        if (throwable !is ApiException) {
            AppUtils.showToastById(StringRes.network_error_remind)
        }
    }
}
