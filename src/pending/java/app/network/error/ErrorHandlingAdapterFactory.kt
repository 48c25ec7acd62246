package app.network.error

import app.api.ApiConfig
import app.network.retrofit.RetryCounter

object ErrorHandlingAdapterFactory: ApiConfig {

    override fun adapt(
        sourceObservable: y.a.h<*>,
        call: retrofit2.Call<Any>,
        annotations: Array<out Annotation>
    ): y.a.h<*> {
        // ResultCodeChecker runs first so the errors it throws reach the later stages, including
        // RetrofitErrorConsumer.
        return sourceObservable
            .b(ResultCodeChecker())
            .d(RetryMapper())
            .d(RetryCounter())
            .a(RetrofitErrorConsumer(call))
    }
}
