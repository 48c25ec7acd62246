// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves. Messages come
// from the vendor's push service on the phone; without it nothing is delivered, so onReceive has
// nothing to dispatch. Only the members the app uses.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
  }

  public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
  }

  public void onCommandResult(Context context, MiPushCommandMessage message) {
  }

  public void onNotificationMessageClicked(Context context, MiPushMessage message) {
  }

  public void onNotificationMessageArrived(Context context, MiPushMessage message) {
  }

  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
  }
}
