/*
 * Routes log calls through a replaceable delegate to Android's Log. The info and error helpers
 * call log, which drops everything while enabled is false and otherwise hands the call to the
 * delegate. The default delegate calls printLog, which picks the Log method by level and by
 * whether a throwable and a message are present. getStackTraceString is a standalone helper that
 * turns a throwable into text.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class Logger {
    /**
     * Assigning another delegate replaces printLog for every later call; the field is static, so
     * the change applies process-wide.
     */
    public static LogDelegate delegate = LogDelegate.DEFAULT;
    /**
     * log checks this flag, not LogConfig.enabled.
     */
    public static boolean enabled = true;

    public enum LogLevel {
        VERBOSE(2, "V"),
        DEBUG(3, "D"),
        INFO(4, "I"),
        WARN(5, "W"),
        ERROR(6, "E"),
        ASSERT(7, "A");

        LogLevel(int priority, String pre) {
        }

    }

    public interface LogDelegate {
        LogDelegate DEFAULT = new LogDelegate() {
            public void print(LogLevel logLevel, String TAG, String msg, Throwable e) {
                printLog(logLevel, TAG, msg, e);
            }
        };

        void print(LogLevel logLevel, String tag, String msg, Throwable e);
    }

    /**
     * A null logLevel makes the switch throw NullPointerException.
     */
    public static void printLog(LogLevel logLevel, String tag, String msg, Throwable t) {
        switch (logLevel) {
            case VERBOSE:
            case DEBUG:
                // VERBOSE and DEBUG messages are discarded here, so they never reach Log through
                // the default delegate.
                break;
            case INFO:
                if (t != null) {
                    Log.i(tag, msg, t);
                    break;
                } else {
                    Log.i(tag, msg);
                    break;
                }
            case WARN:
                if (t == null) {
                    Log.w(tag, msg);
                } else if (TextUtils.isEmpty(msg)) {
                    // With a throwable and an empty or null message, the throwable-only overload
                    // is used so that no blank message is logged.
                    Log.w(tag, t);
                } else {
                    Log.w(tag, msg, t);
                }
                break;
            case ERROR:
                if (t == null) {
                    Log.e(tag, msg);
                    break;
                } else {
                    Log.e(tag, msg, t);
                    break;
                }
            case ASSERT:
                if (t == null) {
                    Log.wtf(tag, msg);
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        Log.wtf(tag, t);
                    } else {
                        Log.wtf(tag, msg, t);
                    }
                }
        }
    }

    public static void log(LogLevel logLevel, String tag, String msg, Throwable t) {
        if (!enabled) return;
        delegate.print(logLevel, tag, msg, t);
    }

    public static void info(String TAG, String msg) {
        log(LogLevel.INFO, TAG, msg, null);
    }


    public static void error(String TAG, String msg) {
        log(LogLevel.ERROR, TAG, msg, null);
    }

    public static void error(String TAG, String msg, Throwable e) {
        log(LogLevel.ERROR, TAG, msg, e);
    }

    /**
     * Returns the stack trace as text; empty for null or when the cause chain
     * contains an UnknownHostException.
     */
    public static String getStackTraceString(Throwable t) {
        String trace = "";
        if (t == null) return trace;
        Throwable tempT = t;
        while (tempT != null) {
            if (tempT instanceof UnknownHostException) return trace;
            tempT = tempT.getCause();
        }
        // try-with-resources closes the StringWriter, whose close is declared to throw
        // IOException, hence the catch.
        try (StringWriter sw = new StringWriter()) {
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);
            pw.flush();
            trace = sw.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return trace;
    }
}
