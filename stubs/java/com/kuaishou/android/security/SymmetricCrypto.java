// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.ku.KSException;

/**
 * The engine's symmetric ciphers; without the native engine each call fails.
 */
public class SymmetricCrypto {
  private static final SymmetricCrypto INSTANCE = new SymmetricCrypto();

  public static SymmetricCrypto getInstance(Context context) {
    return INSTANCE;
  }

  public byte[] atlasEncrypt(byte[] body, boolean flag) throws KSException {
    throw EngineMissing.error();
  }

  public byte[] atlasDecrypt(byte[] body, boolean flag) throws KSException {
    throw EngineMissing.error();
  }

  public byte[] uEncrypt(byte[] body, boolean flag) throws KSException {
    throw EngineMissing.error();
  }

  public byte[] uDecrypt(byte[] body, boolean flag) throws KSException {
    throw EngineMissing.error();
  }
}
