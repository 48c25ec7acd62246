package push.oppo;

import app.push.sdk.PushManager;
import push.core.ChannelLifecycle;
import push.core.PushChannel;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velbeno.gifshow.push.oppo.OppoPushUtils;

public class OppoPushChannel implements PushChannel {

  /**
   * Availability doubles as initialisation: true only when init completes without throwing.
   */
  @Override
  public boolean isAvailable(Context context) {

    // Logged before the support check, so it appears even on unsupported devices.
    if (PushManager.getInstance().isDebug()) {
      Log.i("push", "Oppo push init");
    }

    if (!PushManager.getInstance().config.isPlatformSupported(app.push.sdk.PushChannel.OPPO)) {
      return false;
    }

    try {
      OppoPushUtils.init(context);
      return true;
    } catch (Throwable t) {
      if (PushManager.getInstance().isDebug()) {
        Log.e("push", "Oppo push init fail", t);
      }
      PushManager.getInstance().pushLogger.onFailure();
    }
    return false;
  }

  @Override
  public void onPause(Activity activity) {
    ChannelLifecycle.onChannelPause(this, activity);
  }

  @Override
  public void onResume(Activity activity) {
    ChannelLifecycle.onChannelResume(this, activity);
  }
}
