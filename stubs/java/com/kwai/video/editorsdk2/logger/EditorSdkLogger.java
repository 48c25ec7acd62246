// Stand-in for the video editor SDK's logger (com.kwai.video.editorsdk2.logger), which no registry
// serves. Messages go to the installed EditorSdkDebugLogger, or to logcat while none is set.
package com.kwai.video.editorsdk2.logger;

import android.util.Log;

/**
 * Each call reads the volatile debugLogger once into a local, so a concurrent setDebugLogger(null)
 * cannot clear it between the check and the call.
 */
public class EditorSdkLogger {
  private static volatile EditorSdkDebugLogger debugLogger;

  public static void setDebugLogger(EditorSdkDebugLogger logger) {
    debugLogger = logger;
  }

  public static void d(String tag, String message) {
    EditorSdkDebugLogger logger = debugLogger;
    if (logger != null) {
      logger.d(tag, message, null);
    } else {
      Log.d(tag, message);
    }
  }

  public static void i(String tag, String message) {
    EditorSdkDebugLogger logger = debugLogger;
    if (logger != null) {
      logger.i(tag, message, null);
    } else {
      Log.i(tag, message);
    }
  }

  public static void w(String tag, String message) {
    EditorSdkDebugLogger logger = debugLogger;
    if (logger != null) {
      logger.w(tag, message, null);
    } else {
      Log.w(tag, message);
    }
  }

  public static void e(String tag, String message) {
    e(tag, message, null);
  }

  public static void e(String tag, String message, Throwable throwable) {
    EditorSdkDebugLogger logger = debugLogger;
    if (logger != null) {
      logger.e(tag, message, throwable);
    } else {
      Log.e(tag, message, throwable);
    }
  }
}
