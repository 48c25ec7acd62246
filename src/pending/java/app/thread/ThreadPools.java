package app.thread;

import y.a.n;

/**
 * Shared pools held as static finals, built once when this class is first loaded.
 */
public class ThreadPools {
    public static final n defaultPool;

    public static final n apiPool;
    public static final n uploadPool;

    static {
        defaultPool = y.a.q.b.a_2.a();

        // The scheduler built here is not kept.
        y.a.x.b.a(ExecutorFactory.create("retrofit-api-thread", 4));
        apiPool = y.a.x.b.a(ExecutorFactory.createDefault());

        uploadPool = y.a.x.b.a(ExecutorFactory.create("retrofit-upload-thread", 4));
    }
}
