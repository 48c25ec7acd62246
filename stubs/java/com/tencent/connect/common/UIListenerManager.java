// Stand-in for the Tencent QQ open SDK (com.tencent), which no registry serves. QQ answers a share
// with RESULT_OK and extras "result" (complete, cancel or error) and "response"; backing out of QQ
// gives RESULT_CANCELED. Both members hand that answer to the listener.
package com.tencent.connect.common;

import android.app.Activity;
import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UIListenerManager {
  private static final UIListenerManager INSTANCE = new UIListenerManager();

  public static UIListenerManager getInstance() {
    return INSTANCE;
  }

  /** Takes only the answers to the shares Tencent started. */
  public boolean onActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
    if (listener == null
        || (requestCode != Tencent.REQUEST_QQ_SHARE && requestCode != Tencent.REQUEST_QZONE_SHARE)) {
      return false;
    }
    if (resultCode == Activity.RESULT_OK) {
      handleResultData(data, listener);
    } else {
      listener.onCancel();
    }
    return true;
  }

  public void handleResultData(Intent data, IUiListener listener) {
    if (listener == null) {
      return;
    }
    String result = data == null ? null : data.getStringExtra("result");
    String response = data == null ? null : data.getStringExtra("response");
    if ("complete".equals(result)) {
      listener.onComplete(response);
    } else if ("cancel".equals(result)) {
      listener.onCancel();
    } else {
      listener.onError(new UiError(-6, "QQ answered no result", response));
    }
  }
}
