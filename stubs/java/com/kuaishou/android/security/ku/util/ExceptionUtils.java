// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.ku.util;

import android.util.Log;

public class ExceptionUtils {
  public static String getStackTraceString(Throwable throwable) {
    return Log.getStackTraceString(throwable);
  }
}
