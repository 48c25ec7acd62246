/*
 * Passes each push event to the HMS receiver base class, swapping in the application context taken
 * from the push configuration.
 */
package com.velbeno.gifshow.push.huawei;

import app.push.sdk.PushManager;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.api.push.PushEventReceiver;

public class HuaweiPushEventReceiver extends PushEventReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // 使用推送配置提供的 Context
    super.onReceive(PushManager.Holder.instance.config.getApplicationContext(), intent);
  }
}
