// Stand-in for the Tencent QQ open SDK (com.tencent), which no registry serves. Sharing goes through
// the QQ app, which this build cannot drive: a share ends with an error that says so.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
  private final String appId;

  private Tencent(String appId) {
    this.appId = appId;
  }

  public static Tencent createInstance(String appId, Context context) {
    return new Tencent(appId);
  }

  public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    if (listener != null) {
      listener.onError(new UiError(-6, "QQ share is not available", "app id " + appId));
    }
  }
}
