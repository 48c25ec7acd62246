// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry serves. HMS runs
// only on phones that carry the vendor's services; without them nothing connects or is delivered.
// Only the members the app uses. The push service's broadcasts (the actions the manifest registers)
// reach the overrides as the SDK hands them on: a token ("device_token", UTF-8 bytes), a message
// ("msg_data"), a notification tap ("click", the notice's id in "notifyId") and the push state.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;

public class PushReceiver extends BroadcastReceiver {

  public enum Event {
    NOTIFICATION_OPENED,
    NOTIFICATION_CLICK_BTN
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    Bundle extras = new Bundle();
    if ("com.huawei.android.push.intent.REGISTRATION".equals(action) && intent.hasExtra("device_token")) {
      onToken(context, new String(intent.getByteArrayExtra("device_token"), StandardCharsets.UTF_8), extras);
    } else if ("com.huawei.android.push.intent.RECEIVE".equals(action) && intent.hasExtra("msg_data")) {
      onPushMsg(context, intent.getByteArrayExtra("msg_data"), extras);
    } else if ("com.huawei.android.push.intent.CLICK".equals(action) && intent.hasExtra("click")) {
      extras.putString("pushMsg", intent.getStringExtra("click"));
      extras.putInt("pushNotifyId", intent.getIntExtra("notifyId", 0));
      onEvent(context, Event.NOTIFICATION_OPENED, extras);
    } else if ("com.huawei.intent.action.PUSH_STATE".equals(action)) {
      onPushState(context, intent.getBooleanExtra("push_state", false));
    }
  }

  public void onEvent(Context context, Event event, Bundle extras) {
  }

  public boolean onPushMsg(Context context, byte[] content, Bundle extras) {
    return false;
  }

  public void onToken(Context context, String token, Bundle extras) {
  }

  public void onPushState(Context context, boolean pushState) {
  }
}
