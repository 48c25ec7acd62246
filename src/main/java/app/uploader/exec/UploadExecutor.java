package app.uploader.exec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The single thread that log uploads run on, started on first use.
 */
public final class UploadExecutor {

    public static ExecutorService executor;

    public static synchronized void ensureStarted() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "log-upload"));
        }
    }
}
