/*
 * Decides for each error whether to retry. Only IOExceptions that are not ApiExceptions are
 * retried, up to two times per counter, after a growing delay.
 */
package app.network.retrofit

import app.api.ApiException
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit

class RetryWithDelayFunction<T, R: Any>(private val counter: RetryCounter) : Function<Any, R> {
    override fun apply(t: Any): R {
        val throwable = t as Throwable
        return when {
            throwable is ApiException -> Observable.error<Any>(throwable)
            t !is IOException -> Observable.error<Any>(throwable)
            counter.retryCount < 2 -> {
                counter.retryCount += 1
                // The first retry waits 200 ms and the second 400 ms; a third IOException passes
                // through as an error.
                val delay: Int = counter.retryCount * 200
                Observable.just(Any())
                    .delay(delay.toLong(), TimeUnit.MILLISECONDS)
            }
            else -> Observable.error<Any>(throwable)
        } as R
    }
}
