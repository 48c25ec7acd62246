// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.adapter.common.behavior.track;

import android.util.Log;

/**
 * Tracks the steps of init by code while tracking is on.
 */
public class KSecurityTrack {
  private static final KSecurityTrack DELEGATE = new KSecurityTrack();
  private static volatile boolean enableTrack = true;

  public static KSecurityTrack getDelegateCb() {
    return DELEGATE;
  }

  public static void setbEnableTrack(boolean enable) {
    enableTrack = enable;
  }

  public static void sLog(int code) {
    sLog(code, System.currentTimeMillis());
  }

  public static void sLog(int code, long time) {
    if (enableTrack) {
      Log.d("KSecurity", "track " + code + " at " + time);
    }
  }
}
