// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.ku.perf;

public class PerfClock {
  public static long now() {
    return System.currentTimeMillis();
  }
}
