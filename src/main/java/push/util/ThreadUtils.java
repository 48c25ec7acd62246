/*
 * Holds a Handler bound to the main looper, and runSafely, which runs a task on the calling
 * thread. runSafely prints any Exception instead of propagating it; Errors still propagate.
 */
package push.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());


    public static void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
