// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves. Messages come
// from the vendor's push service on the phone as broadcasts carrying a MiPushMessage or a
// MiPushCommandMessage in "key_message"; onReceive hands each to the callbacks as the SDK does.
// Only the members the app uses.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Serializable item = intent.getSerializableExtra("key_message");
    if (item instanceof MiPushCommandMessage) {
      MiPushCommandMessage command = (MiPushCommandMessage) item;
      onCommandResult(context, command);
      if ("register".equals(command.getCommand())) {
        onReceiveRegisterResult(context, command);
      }
    } else if (item instanceof MiPushMessage) {
      MiPushMessage message = (MiPushMessage) item;
      if (message.getPassThrough() == 1) {
        onReceivePassThroughMessage(context, message);
      } else if (message.isNotified()) {
        onNotificationMessageClicked(context, message);
      } else {
        onNotificationMessageArrived(context, message);
      }
    }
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
