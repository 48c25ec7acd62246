/*
 * Crash categories, each with a fixed directory-name string passed to AppBootstrap.createLogDir.
 */
package app.crash2;

public enum CrashType {
  JAVA_CRASH("java_crash_log"),
  NATIVE_CRASH("native_crash_log"),
  ANR_CRASH("anr_crash_log");

  public final String dirName;

  CrashType(String dirName) {
    this.dirName = dirName;
  }
}
