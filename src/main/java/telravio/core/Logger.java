package telravio.core;

import app.startup2.StartupSink;
import app.uploader.LogManager;
import app.uploader.LogManager.LogRecord;

import android.util.Log;

/**
 * Routes logs to LogManager when a sink is set, otherwise to android.util.Log.
 */
public class Logger {
  public static LogSink sink;

  public static void setSink(LogSink s) {
    sink = s;
  }

  public static void info(String tag, String msg) {
    LogSink current = sink;
    if (current != null) {
      // The sink must be a StartupSink. Any other LogSink throws ClassCastException here.
      LogRecord lr = LogManager.newRecord(((StartupSink) current).owner.initialized);
      lr.level = 4;
      lr.message = msg;
      lr.tag = tag;
      LogManager.log(lr);
    } else {
      Log.i(tag, msg);
    }
  }

  /**
   * With no sink, debug messages are dropped, unlike info and error.
   */
  public static void debug(String tag, String msg) {
    LogSink current = sink;
    if (current != null) {
      LogRecord lr = LogManager.newRecord(((StartupSink) current).owner.initialized);
      lr.level = 2;
      lr.message = msg;
      lr.tag = tag;
      LogManager.log(lr);
    }
  }

  public static void error(String tag, String msg, Throwable exception) {
    LogSink current = sink;
    if (current != null) {
      // With a sink, the throwable is not passed on.
      LogManager.newRecord(((StartupSink) current).owner.initialized)
          .reportError(tag, msg);
    } else {
      Log.e(tag, msg, exception);
    }
  }
}
