package app.network.error

import app.network.retrofit.RetryCounter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

object ErrorHandlingAdapterFactory {

    fun adapt(
        sourceObservable: Observable<*>,
        call: retrofit2.Call<Any>,
        annotations: Array<out Annotation>
    ): Observable<*> {
        // ResultCodeChecker runs first so the errors it throws reach the later stages, including
        // RetrofitErrorConsumer.
        return sourceObservable
            .doOnNext(ResultCodeChecker())
            .retryWhen(RetryMapper() as Function<Observable<Throwable>, ObservableSource<*>>)
            .retryWhen(RetryCounter() as Function<Observable<Throwable>, ObservableSource<*>>)
            .doOnError(RetrofitErrorConsumer(call))
    }
}
