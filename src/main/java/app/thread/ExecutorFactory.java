/*
 * Builds executors with a given thread count. The count is passed as both size arguments, along
 * with an unbounded LinkedBlockingQueue and a 60-second keep-alive.
 */
package app.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the fixed-size pools behind ThreadPools' schedulers; threads are named after the pool.
 */
public final class ExecutorFactory {

    public static ExecutorService create(final String name, int threads) {
        ThreadFactory factory = new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                // The counter belongs to this one factory, so each pool numbers its threads from
                // 1, e.g. default-thread-1, default-thread-2.
                return new Thread(r, name + "-" + count.incrementAndGet());
            }
        };
        return new RetrofitExecutor(threads, threads, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory);
    }

    public static ExecutorService createDefault() {
        // One thread per available processor, e.g. 8 on an eight-core device; the count is read on
        // each call.
        return create("default-thread", Runtime.getRuntime().availableProcessors());
    }
}
