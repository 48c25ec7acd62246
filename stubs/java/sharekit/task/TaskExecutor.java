/*
 * Stand-in for the vendor kit's background executor.
 */
package sharekit.task;

import app.thread.ThreadPools;

public final class TaskExecutor {

    public static void execute(Runnable runnable) {
        ThreadPools.getExecutor().execute(runnable);
    }
}
