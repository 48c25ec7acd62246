package app.network.error

class RetryMapper: io.reactivex.functions.Function<Any, Any> {

    /**
     * Any input that is not an Observable throws ClassCastException; otherwise TokenRefreshMapper is
     * passed to it.
     */
    override fun apply(obs: Any): Any {
        return (obs as io.reactivex.Observable<Any>).flatMap(
            TokenRefreshMapper as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>,
            false, Integer.MAX_VALUE)
    }
}
