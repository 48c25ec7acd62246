/*
 * Maps each incoming error through RetryWithDelayFunction, so it yields retry signals that share
 * one retry count, and stops at the first error passed on.
 */
package app.network.retrofit

import io.reactivex.Observable
import io.reactivex.functions.Function

class RetryCounter : Function<Any, Any> {
    var retryCount = 0
    override fun apply(t: Any): Any {
        return (t as Observable<Any>).flatMap(
            RetryWithDelayFunction<Any, Observable<Any>>(
                this
            ),
            false,
            Int.MAX_VALUE
        )
    }
}
