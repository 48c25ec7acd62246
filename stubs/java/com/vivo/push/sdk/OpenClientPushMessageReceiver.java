// Stand-in for the vivo push SDK (com.vivo.push), which no registry serves. Messages come from the
// vendor's push service on the phone as broadcasts; onReceive keeps a registration id ("reg_id") in
// the client (VivoClient.getRegId answers it) and hands it, or a tapped notification ("msg_id",
// "skip_content"), to the callbacks. Only the members the app uses.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.vivo.push.VivoClient;

import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent.hasExtra("reg_id")) {
      String regId = intent.getStringExtra("reg_id");
      VivoClient.getInstance(context).setRegId(regId);
      onReceiveRegId(context, regId);
    } else if (intent.hasExtra("skip_content")) {
      onNotificationMessageClicked(context,
          new UPSNotificationMessage(intent.getLongExtra("msg_id", 0), intent.getStringExtra("skip_content")));
    }
  }

  public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);

  public abstract void onReceiveRegId(Context context, String regId);
}
