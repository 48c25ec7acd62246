/*
 * Java uncaught-exception handler that passes the first crash to UploadManager and then always
 * forwards the crash to the handler that was the default when it was constructed.
 */
package app.crash2;

import android.content.Context;

import app.crash.report.UploadManager;
import app.util2.LogConfig;

import com.kwai.breakpad.message.JavaExceptionMessage;

/**
 * 捕获java层面的异常
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler {
  public Thread.UncaughtExceptionHandler defaultHandler;
  public Context context;

  /**
   * Once set, it stays true, so only the first uncaught exception is recorded; later ones are only
   * forwarded.
   */
  public volatile boolean handling = false;


  public CrashExceptionHandler(Context context) {
    this.context = context;
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
  }

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    try {
      if (!handling) {
        handling = true;
        //处理掉异常，但对fallback的行为不变
        UploadManager.getInstance().handleException(e, new JavaExceptionMessage(), context);
      }
    } catch (Throwable ignore) {
      if (LogConfig.enabled) {
        // With logging enabled a recording failure is rethrown, but the finally block still
        // forwards the crash first.
        throw ignore;
      }
    } finally {
      defaultHandler.uncaughtException(t, e);
    }
  }
}
