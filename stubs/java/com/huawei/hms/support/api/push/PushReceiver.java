// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry serves. HMS runs
// only on phones that carry the vendor's services; without them nothing connects or is delivered.
// Only the members the app uses.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {

  public enum Event {
    NOTIFICATION_OPENED,
    NOTIFICATION_CLICK_BTN
  }

  @Override
  public void onReceive(Context context, Intent intent) {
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
