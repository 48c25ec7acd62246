/*
 * Writes web container messages to Logcat under one tag, Hybrid, with the caller's tag folded into
 * the text as "tag: message".
 */
package app.core.hybrid.util;

import android.util.Log;

/**
 * Log output of the web container.
 */
public final class HybridLogger {

    public static final int LEVEL_INFO = Log.INFO;

    private static final String TAG = "Hybrid";

    private HybridLogger() {
    }

    public static void log(String tag, String message) {
        log(LEVEL_INFO, tag, message);
    }

    public static void log(int level, String tag, String message) {
        Log.println(level, TAG, tag + ": " + message);
    }

    public static void error(String tag, String message) {
        log(Log.ERROR, tag, message);
    }

    /**
     * Debug level, unlike the two-argument log, which uses info.
     */
    public static void print(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }
}
