/*
 * Posts each error to the main thread as an ErrorToastRunnable.
 */
package app.network.error

import app.cache4.MainThreadPoster

class ErrorReporter : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) = MainThreadPoster.post(ErrorToastRunnable(t))
}
