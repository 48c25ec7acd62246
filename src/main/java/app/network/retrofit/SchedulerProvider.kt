/*
 * Shared RxJava schedulers: a fixed pool for API calls, the Android main thread and RxJava's io
 * scheduler.
 */
package app.network.retrofit

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object SchedulerProvider {
    /**
     * Core and maximum size are both 4 and the queue is unbounded, so at most 4 API tasks run at
     * once while the rest wait.
     */
    @JvmField
    val apiScheduler: Scheduler = Schedulers.from(
        ThreadPoolExecutor(4, 4, 60, TimeUnit.SECONDS,
        LinkedBlockingQueue(), NamedThreadFactory("retrofit-api-thread")))

    @JvmField
    val mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    @JvmField
    val ioScheduler: Scheduler = Schedulers.io()
}
