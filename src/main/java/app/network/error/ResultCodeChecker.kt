/*
 * Turns responses that arrive normally but carry a failure code into stream errors: throwing
 * inside this doOnNext consumer fails the stream with ApiException, which the retry and toast
 * steps then see. Other result types pass unchecked.
 */
package app.network.error

import app.net.result.ApiResult
import app.api.ApiException
import app.network.response.ApiResponse

class ResultCodeChecker : io.reactivex.functions.Consumer<Any> {

    override fun accept(result: Any) {
        when (result) {
            // 100200 is the success code of API responses
            is ApiResponse<*> -> {
                if (result.errorCode != 100200) {
                    // A null message becomes empty text, which ErrorMessageToast skips.
                    throw ApiException(result.errorCode, result.errorMessage ?: "")
                }
            }

            // push results report success with 1
            is ApiResult -> {
                if (result.result != 1) {
                    // For example, result 0 fails with ApiException(0, ...).
                    throw ApiException(result.result, "Push request failed by server")
                }
            }
        }
    }
}
