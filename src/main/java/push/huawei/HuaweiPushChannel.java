/*
 * Huawei channel, registered with PushUtils by install. isAvailable first registers broadcast
 * receivers at runtime, but only inside the ":pushservice" process on API 26 or later. It then
 * reports whether HMS and the config's ROM check both pass. onResume registers through
 * HuaweiPushManager and onPause unregisters, each only when the config supports HUAWEI. Failures
 * are swallowed and reported to pushLogger. These overrides replace the interface defaults, so the
 * ChannelLifecycle hooks are not called for this channel.
 */
package push.huawei;

import app.push.core.PushUtils;
import app.push.sdk.PushManager;
import push.core.PushChannel;
import push.util.ProcessUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.velbeno.gifshow.push.huawei.HuaweiPushEventReceiver;
import com.velbeno.gifshow.push.huawei.HuaweiPushManager;
import com.velbeno.gifshow.push.huawei.HuaweiPushReceiver;

import java.util.ArrayList;
import java.util.List;

public class HuaweiPushChannel implements PushChannel {

  /**
   * Actions for the fallback HuaweiPushReceiver filter, used only when the package manager
   * resolves no receiver for that class.
   */
  public static final List<String> RECEIVER_ACTIONS = new ArrayList<String>() {{
    add("com.huawei.android.push.intent.REGISTRATION");
    add("com.huawei.android.push.intent.RECEIVE");
    add("com.huawei.android.push.intent.CLICK");
    add("com.huawei.intent.action.PUSH_STATE");
  }};

  @Override
  public boolean isAvailable(Context context) {
    // On Android O and later, the push process registers the receiver at runtime when none is resolved
    if (Build.VERSION.SDK_INT >= 26 && ProcessUtils.isTargetSdkAtLeast(context, 26) && ProcessUtils.isPushProcess(context)) {
      Intent intent = new Intent(context, HuaweiPushReceiver.class);
      List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 131072);
      if (receivers == null || receivers.isEmpty()) {
        IntentFilter intentFilter = new IntentFilter();
        for (String action : RECEIVER_ACTIONS) {
          intentFilter.addAction(action);
        }
        context.registerReceiver(new HuaweiPushReceiver(), intentFilter);
      }
    }
    // On Android O and later, the push process registers the event receiver at runtime
    if (Build.VERSION.SDK_INT >= 26 && ProcessUtils.isTargetSdkAtLeast(context, 26) && ProcessUtils.isPushProcess(context)) {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("com.huawei.intent.action.PUSH");
      context.registerReceiver(new HuaweiPushEventReceiver(), intentFilter);
    }

    // Runs after the receiver registration above, so those receivers are registered even when this
    // returns false. Availability needs HMS to return 0 and isPlatformSupported to pass, which by
    // default means an EMUI ROM.
    return HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0 && PushManager.getInstance().config.isPlatformSupported(app.push.sdk.PushChannel.HUAWEI);
  }

  @Override
  public void onPause(Activity activity) {
    try {
      if (PushManager.getInstance().config.isPlatformSupported(app.push.sdk.PushChannel.HUAWEI)) {
        HuaweiPushManager.unregister();
      }
    } catch (Throwable e) {
      if (PushManager.getInstance().isDebug()) {
        Log.e("push", "Huawei push unregister fail", e);
      }
      PushManager.getInstance().pushLogger.onError(e);
    }
  }

  @Override
  public void onResume(Activity activity) {
    if (PushManager.getInstance().isDebug()) {
      Log.i("push", "Huawei push init");
    }

    try {
      if (PushManager.getInstance().config.isPlatformSupported(app.push.sdk.PushChannel.HUAWEI)) {
        HuaweiPushManager.register(activity);
      }
    } catch (Throwable e) {
      if (PushManager.getInstance().isDebug()) {
        Log.e("push", "Huawei push init fail", e);
      }
      PushManager.getInstance().pushLogger.onFailure();
    }
  }

  /**
   * Registers a new instance under the HUAWEI platform key. Calling it again registers another
   * instance.
   */
  public static void install() {
    PushUtils.registerChannelClient(app.push.sdk.PushChannel.HUAWEI, new HuaweiPushChannel());
  }
}
