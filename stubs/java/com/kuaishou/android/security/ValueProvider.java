// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.ku.KSException;

/**
 * The engine's stored values; without the native engine each call fails.
 */
public class ValueProvider {
  private static final ValueProvider INSTANCE = new ValueProvider();

  public static ValueProvider getInstance(Context context) {
    return INSTANCE;
  }

  public String getSecurityValue(int key) throws KSException {
    throw EngineMissing.error();
  }
}
