// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.ku.KSException;

/**
 * The engine's environment checks (root, hooks, emulator ...); without the native engine each
 * call fails.
 */
public class EnvChecker {
  private static final EnvChecker INSTANCE = new EnvChecker();

  public static EnvChecker getInstance(Context context) {
    return INSTANCE;
  }

  public String checkEnv(String stateCode) throws KSException {
    throw EngineMissing.error();
  }
}
