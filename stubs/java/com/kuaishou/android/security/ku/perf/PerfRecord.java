// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.ku.perf;

public class PerfRecord {
  public final long startTime;

  public PerfRecord(long startTime) {
    this.startTime = startTime;
  }
}
