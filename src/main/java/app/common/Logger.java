package app.common;

import android.util.Log;

/**
 * Log output of the device-info and system helpers.
 */
public final class Logger {
    private static final String TAG = "AppLogger";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
