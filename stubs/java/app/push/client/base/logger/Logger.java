package app.push.client.base.logger;

import android.util.Log;

/**
 * Stand-in for the MiPush SDK's log helper (not served): writes to the Android log under "mipush".
 */
public class Logger {
    private static final String TAG = "mipush";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(int level, String message) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), TAG, message);
    }

    public static void log(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
