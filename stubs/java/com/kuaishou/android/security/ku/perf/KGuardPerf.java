// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.ku.perf;

import android.util.Log;

/**
 * Reports the guard failures (to the log: the engine's report channel is native).
 */
public class KGuardPerf {
  public enum RType {
    ALL,
    CBACK_R_E
  }

  public static void report(RType type, String message, int code) {
    Log.w("KSecurity", type + " " + code + " " + message);
  }
}
