/*
 * Decides whether the vivo push channel can be used: it returns false when the config does not
 * list vivo, otherwise calls PushUtils.onVivoStateChanged with state 0 and returns true only if
 * that call throws nothing.
 */
package app.push.sdk.vivo;

import app.push.core.PushUtils;
import app.push.sdk.PushManager;
import push.core.PushChannel;

import android.content.Context;
import android.util.Log;

public class VivoPushChannel implements PushChannel {

  /**
   * True only on a supported device once the vivo registration id has been handed on.
   */
  @Override
  public boolean isAvailable(Context context) {
    if (PushManager.getInstance().isDebug()) {
      Log.i("push", "Vivo push init");
    }

    // The fully qualified name selects the app.push.sdk.PushChannel constant, not the imported
    // push.core interface.
    if (!PushManager.getInstance().config.isPlatformSupported(app.push.sdk.PushChannel.VIVO)) {
      return false;
    }

    // Any Throwable, errors included, is caught, so a failing vendor setup only marks the channel
    // unavailable and logs a register failure through pushLogger.
    try {
      PushUtils.onVivoStateChanged(context, 0);
      return true;
    } catch (Throwable t) {
      if (PushManager.getInstance().isDebug()) {
        Log.e("push", "Vivo push init fail", t);
      }
      PushManager.getInstance().pushLogger.onFailure();
    }
    return false;
  }
}
