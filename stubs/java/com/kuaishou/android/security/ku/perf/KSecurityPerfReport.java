// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.ku.perf;

import android.util.Log;

import com.kuaishou.android.security.adapter.common.KSecurityContext;

public class KSecurityPerfReport {
  public enum TAG {
    KSG_INITFAILURE
  }

  public static void report(TAG tag, KSecurityContext context, String message, int code) {
    Log.w("KSecurity", tag + " " + code + " " + message);
  }
}
