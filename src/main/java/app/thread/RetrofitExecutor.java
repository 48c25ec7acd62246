/*
 * Subclasses ThreadPoolExecutor, passing every constructor argument straight through and
 * overriding the two per-task hooks only to call the inherited versions, so tasks run as they
 * would in a plain pool.
 */
package app.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RetrofitExecutor extends ThreadPoolExecutor {

    public RetrofitExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                            BlockingQueue<Runnable> workQueue,
                            ThreadFactory threadFactory
    ) {
        super(
                corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                workQueue,
                threadFactory
        );
        new ThreadLocal<>();
    }

    /**
     * Overriding widens the hook from protected to public, so code outside the class can call it
     * as well. The inherited version does nothing; the pool calls it on worker thread t just
     * before running r.
     */
    @Override
    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
    }

    /**
     * For tasks passed to execute, t is the exception that ended r, or null if r returned
     * normally.
     */
    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
    }
}
