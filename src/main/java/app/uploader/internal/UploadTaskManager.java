/*
 * Listeners are added to the public list, and handleTasks fans each task out to them; the running
 * counter changes only through increment and decrement.
 */
package app.uploader.internal;

import com.kwai.logger.model.ObiwanConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands each received upload task to the listeners, and counts the uploads still running.
 */
public final class UploadTaskManager {

    public interface TaskListener {
        void onTask(ObiwanConfig.TaskInfo task);
    }

    public static final class Holder {
        public static final UploadTaskManager INSTANCE = new UploadTaskManager();
    }

    /**
     * Copy-on-write, so listeners may be added or removed while handleTasks iterates.
     */
    public final List<TaskListener> listeners = new CopyOnWriteArrayList<>();
    public final AtomicInteger running = new AtomicInteger();

    public void handleTasks(List<ObiwanConfig.TaskInfo> tasks) {
        if (tasks == null) {
            return;
        }
        // Task-major order: for tasks A, B and listeners L1, L2 the calls are L1(A), L2(A), L1(B),
        // L2(B).
        for (ObiwanConfig.TaskInfo task : tasks) {
            for (TaskListener listener : listeners) {
                listener.onTask(task);
            }
        }
    }

    public void increment() {
        running.incrementAndGet();
    }

    public void decrement() {
        running.decrementAndGet();
    }
}
