package app.network.error

class RetryMapper: io.reactivex.functions.Function<Any, Any> {

    /**
     * Any input that is not a y.a.h throws ClassCastException; otherwise TokenRefreshMapper is
     * passed to it.
     */
    override fun apply(obs: Any): Any {
        return (obs as y.a.h<*>).a(TokenRefreshMapper, false, Integer.MAX_VALUE)
    }
}
