package app.push.sdk.xiaomi;

import app.push.sdk.PushManager;
import push.core.PushChannel;

import android.content.Context;
import android.util.Log;

public class XiaomiPushChannel implements PushChannel {

  /**
   * The Xiaomi token arrives through XiaomiPushReceiver; this only checks the platform support.
   */
  @Override
  public boolean isAvailable(Context context) {
    if (PushManager.getInstance().isDebug()) {
      Log.i("push", "Xiaomi push init");
    }
    return PushManager.getInstance().config.isPlatformSupported(app.push.sdk.PushChannel.XIAOMI);
  }
}
