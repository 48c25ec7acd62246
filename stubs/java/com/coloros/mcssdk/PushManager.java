// Stand-in for the OPPO push SDK (com.coloros.mcssdk), which no registry serves. Push needs the
// vendor's push service on the phone; this stand-in has none, so the device never counts as
// supported and a registration reports failure. Only the members the app uses.
package com.coloros.mcssdk;

import android.content.Context;

import com.coloros.mcssdk.callback.PushCallback;

public class PushManager {
  private static final PushManager INSTANCE = new PushManager();

  public static PushManager getInstance() {
    return INSTANCE;
  }

  public static boolean isSupportPush(Context context) {
    return false;
  }

  public void register(Context context, String appKey, String appSecret, PushCallback callback) {
    if (callback != null) {
      callback.onRegister(-1, null);
    }
  }
}
