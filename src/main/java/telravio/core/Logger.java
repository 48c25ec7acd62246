/*
 * Static logging facade: info and error go to the sink when one is set, else to android.util.Log,
 * while debug reaches only a sink and is dropped without one.
 */
package telravio.core;

import android.util.Log;

/**
 * Routes logs to the sink when one is set, otherwise to android.util.Log.
 */
public class Logger {
  public static LogSink sink;

  public static void setSink(LogSink s) {
    sink = s;
  }

  public static void info(String tag, String msg) {
    // Reads the field once, so the null check and the call use the same sink.
    LogSink current = sink;
    if (current != null) {
      current.log(tag, msg);
    } else {
      Log.i(tag, msg);
    }
  }

  public static void debug(String tag, String msg) {
    LogSink current = sink;
    if (current != null) {
      current.log(tag, msg);
    }
  }

  public static void error(String tag, String msg, Throwable exception) {
    LogSink current = sink;
    if (current != null) {
      current.log(tag, msg);
    } else {
      Log.e(tag, msg, exception);
    }
  }
}
