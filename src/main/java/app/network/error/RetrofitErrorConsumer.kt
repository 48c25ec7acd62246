/*
 * Queues an ErrorMessageToast on the main-thread handler, keeping the call so its request headers
 * can be read.
 */
package app.network.error

import app.cache4.MainThreadPoster

class RetrofitErrorConsumer(val call: retrofit2.Call<Any>) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(t: Throwable) {
        MainThreadPoster.handler.post(ErrorMessageToast(this, t))
    }
}
