// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.ku.perf;

public class FalconTag {
  /** The timed functions. */
  public enum FUNCTYPE {
    ASMDEC,
    ASMENC,
    ADEC,
    AENC,
    UDEC,
    UENC,
    ENV,
    GETSVALUE
  }
}
