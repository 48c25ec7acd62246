// Stand-in for the open SDK's native request signer (com.kwai.opensdk.share.ShareHandler), which no
// registry serves. There is no native library to load; a request is signed with the SHA-256 digest
// of its sorted parameters, as lowercase hex.
package com.kwai.opensdk.share;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class ShareHandler {
  private ShareHandler() {
  }

  public static void init() {
  }

  public static String getClock(Context context, byte[] data) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
      StringBuilder hex = new StringBuilder(digest.length * 2);
      for (byte b : digest) {
        hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
      }
      return hex.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
