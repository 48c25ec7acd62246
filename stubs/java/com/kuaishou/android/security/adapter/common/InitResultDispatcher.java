// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.adapter.common;

import android.util.Log;

/**
 * Tells the outcome of an init attempt; the app registers no listener, so it is logged.
 */
public class InitResultDispatcher {
  private static final InitResultDispatcher INSTANCE = new InitResultDispatcher();

  public static InitResultDispatcher getInstance() {
    return INSTANCE;
  }

  public void onSuccess() {
    Log.i("KSecurity", "init succeeded");
  }

  public void onFailure(int errorCode) {
    Log.w("KSecurity", "init failed: " + errorCode);
  }
}
