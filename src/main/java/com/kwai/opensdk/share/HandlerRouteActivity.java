/*
 * Receives the share result intent, on first launch or when reused through onNewIntent, and hands
 * it to ShareHelper.handleShareResult, which notifies the cached listener and finishes this
 * activity.
 */
package com.kwai.opensdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Kwai 分享返回结果由 HandlerRouteActivity 中转回给 SDK
 */
public class HandlerRouteActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    handlerIntent(getIntent());
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handlerIntent(intent);
  }

  private void handlerIntent(Intent intent) {
    try {
      ShareHelper.handleShareResult(this, intent);
    } catch (Throwable t) {
      setResult(RESULT_CANCELED);
      finish();
    }
  }
}
