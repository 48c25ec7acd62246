// Stand-in for the Tencent QQ open SDK (com.tencent), which no registry serves. Sharing goes through
// the QQ app, which this build cannot drive: a share ends with an error that says so.
// Results come back only from the QQ app, so there is never one to hand on.
package com.tencent.connect.common;

import android.content.Intent;

import com.tencent.tauth.IUiListener;

public class UIListenerManager {
  private static final UIListenerManager INSTANCE = new UIListenerManager();

  public static UIListenerManager getInstance() {
    return INSTANCE;
  }

  public boolean onActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
    return false;
  }

  public void handleResultData(Intent data, IUiListener listener) {
  }
}
