package app.cache4;

import android.os.Handler;

import app.util.Checks;

/**
 * Posts work to the main thread through the app's main-thread handler.
 */
public final class MainThreadPoster {
    public static final MainThreadPoster instance = new MainThreadPoster();
    public static final Handler handler = Checks.MAIN_HANDLER;

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
