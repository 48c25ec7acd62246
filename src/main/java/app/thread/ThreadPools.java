/*
 * Builds three shared RxJava schedulers once, when the class first loads. defaultPool runs work on
 * the Android main thread, while apiPool and uploadPool each wrap a separately named executor from
 * ExecutorFactory.create. A further executor from ExecutorFactory.createDefault is returned by
 * getExecutor.
 */
package app.thread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.Executor;

public class ThreadPools {
    public static final Scheduler defaultPool;

    public static final Scheduler apiPool;
    public static final Scheduler uploadPool;

    static {
        defaultPool = AndroidSchedulers.mainThread();

        // The scheduler built here is kept as apiPool.
        apiPool = Schedulers.from(ExecutorFactory.create("retrofit-api-thread", 4));

        uploadPool = Schedulers.from(ExecutorFactory.create("retrofit-upload-thread", 4));
    }

    /**
     * Static initializers run in textual order, so this executor is created after the two
     * executors built in the block above.
     */
    private static final Executor executor = ExecutorFactory.createDefault();

    /**
     * Returns the same instance on every call.
     */
    public static Executor getExecutor() {
        return executor;
    }
}
