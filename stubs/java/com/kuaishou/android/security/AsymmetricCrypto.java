// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security;

import android.content.Context;

import com.kuaishou.android.security.adapter.common.ClientRpcPack;
import com.kuaishou.android.security.ku.KSException;

/**
 * The engine's asymmetric ciphers; without the native engine each call fails.
 */
public class AsymmetricCrypto {
  private static final AsymmetricCrypto INSTANCE = new AsymmetricCrypto();

  public static AsymmetricCrypto getInstance(Context context) {
    return INSTANCE;
  }

  public byte[] encrypt(byte[] body, ClientRpcPack pack, boolean flag) throws KSException {
    throw EngineMissing.error();
  }

  public byte[] decrypt(byte[] body, ClientRpcPack pack, boolean flag) throws KSException {
    throw EngineMissing.error();
  }
}
