// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.kfree;

/**
 * Guards a checked function: whether it may run and where it has got to.
 */
public class ExceptionProxy {
  private static volatile int lastStep;

  /** 1 when the function may run. */
  public static int canRun(int function) {
    return 1;
  }

  public static void tMethod(int function, int step) {
    lastStep = step;
  }
}
