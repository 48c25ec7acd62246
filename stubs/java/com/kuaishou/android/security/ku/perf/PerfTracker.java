// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.ku.perf;

import android.util.Log;

/**
 * Times the security functions.
 */
public class PerfTracker {
  public static PerfRecord start() {
    return new PerfRecord(PerfClock.now());
  }

  public static void end(FalconTag.FUNCTYPE function, PerfRecord record) {
    Log.d("KSecurity", function + " took " + (PerfClock.now() - record.startTime) + " ms");
  }
}
