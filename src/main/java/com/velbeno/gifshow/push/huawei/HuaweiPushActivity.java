/*
 * Short-lived activity that receives a push tap, passes the message in its push_content extra to
 * the shared push handling, and then finishes itself. Each stage runs in its own try block, so a
 * failure is logged through the push logger without stopping the next stage, and a failing logger
 * is ignored.
 */
package com.velbeno.gifshow.push.huawei;

import app.push.core.PushUtils;
import app.push.sdk.PushChannel;
import app.push.sdk.PushManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 华为推送跳转页面
 */
public class HuaweiPushActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {

    Intent intent = null;
    try {
      intent = getIntent();
      if (intent != null) {
        intent.putExtra("kwai_add_stack_list", false);
      }
    } catch (Throwable e) {
      try {
        PushManager.Holder.instance.pushLogger.onException(e);
      } catch (Throwable ignore) {
      }
    }

    try {
      super.onCreate(savedInstanceState);
      if (intent != null) {
        String pushContent = intent.getStringExtra("push_content");
        if (!TextUtils.isEmpty(pushContent)) {
          PushUtils.processPushMessage(HuaweiPushActivity.this,
              PushManager.Holder.instance.parsePushMessage(pushContent), PushChannel.HUAWEI, true);
        }
      }
    } catch (Throwable e) {
      try {
        PushManager.Holder.instance.pushLogger.onException(e);
      } catch (Throwable ignore) {
      }
    }

    // Reached whatever happened above, so the activity closes without showing any content.
    finish();
  }
}
