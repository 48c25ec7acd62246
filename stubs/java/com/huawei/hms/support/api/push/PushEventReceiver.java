// Stand-in for the Huawei Mobile Services SDK (com.huawei.hms), which no registry serves. HMS runs
// only on phones that carry the vendor's services; without them nothing connects or is delivered.
// Only the members the app uses.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushEventReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
