/*
 * Runnable posted by scheduleUpload: it uploads the saved Java, native and ANR dumps, in that
 * order, and then stops the upload thread.
 */
package app.crash2;

import android.os.Build;

import app.crash.log.ApmLogger;

public class InitTask implements Runnable {

  public final CrashCore core;

  public InitTask(CrashCore core) {
    this.core = core;
  }

  @Override
  public void run() {

    CrashCore.getTag();
    try {
      core.uploadJavaCrash();
      core.uploadNativeCrash();
      core.uploadAnr();

    } catch (NullPointerException postException) {
      ApmLogger.InstanceHolder.INSTANCE
          .logExceptionWithTag("exception-handler-crash", postException);
      postException.printStackTrace();
    } finally {
      // The thread is quit only on API 18 and above, where quitSafely exists.
      if (core.uploadThread != null && core.uploadThread.isAlive()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
          core.uploadThread.quitSafely();
        }
      }
    }
  }
}
