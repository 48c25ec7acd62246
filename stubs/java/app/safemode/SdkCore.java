// Stand-in for the crash safe-mode SDK's core, which is not served by any registry: start() hands
// every uncaught exception to the listener; what the listener throws goes on to the previous handler.
package app.safemode;

import android.content.Context;
import android.os.Looper;

import app.safemode.handler.CaughtExceptionListener;
import app.safemode.handler.SdkConfig;
import app.setup.ReportSender;
import app.setup.ReportStorage;
import app.setup.ReportUploader;

public final class SdkCore {
    public static boolean initialized;
    public static Context context;
    public static SdkConfig config;
    public static ReportStorage storage;
    public static ReportSender sender;
    public static ReportUploader uploader;

    public static void start(final CaughtExceptionListener listener, final boolean safeMode,
            boolean catchMainThread, boolean catchOtherThreads) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            boolean isMain = thread == Looper.getMainLooper().getThread();
            Throwable passedOn = throwable;
            if (isMain ? catchMainThread : catchOtherThreads) {
                try {
                    listener.onCaughtException(thread, throwable, safeMode, false);
                    return;
                } catch (Throwable rethrown) {
                    passedOn = rethrown;
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, passedOn);
            }
        });
    }
}
