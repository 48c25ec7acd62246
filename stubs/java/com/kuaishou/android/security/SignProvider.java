// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.ku.KSException;

/**
 * The engine's request signer; without the native engine each call fails.
 */
public class SignProvider {
  private static final SignProvider INSTANCE = new SignProvider();

  public static SignProvider getInstance(Context context) {
    return INSTANCE;
  }

  public String sign(String body) throws KSException {
    throw EngineMissing.error();
  }
}
