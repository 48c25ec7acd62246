// Stand-in for the Tencent QQ open SDK (com.tencent), which no registry serves. A share goes to the
// QQ app as the SDK sends it (an mqqapi:// share link started for a result); QQ's answer comes back
// through the caller's onActivityResult to UIListenerManager, which hands it to the listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Tencent {
  public static final int REQUEST_QQ_SHARE = 10103;
  public static final int REQUEST_QZONE_SHARE = 10104;

  private final String appId;

  private Tencent(String appId) {
    this.appId = appId;
  }

  public static Tencent createInstance(String appId, Context context) {
    return new Tencent(appId);
  }

  /** The share's fields go into the link QQ opens; cflag 1 sends it to Qzone. */
  public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
    boolean qzone = params.getInt("cflag", 0) == 1;
    Uri.Builder link = new Uri.Builder().scheme("mqqapi").authority("share")
        .path(qzone ? "to_qzone" : "to_fri").appendQueryParameter("share_id", appId);
    for (String key : params.keySet()) {
      link.appendQueryParameter(key, String.valueOf(params.get(key)));
    }
    Intent intent = new Intent(Intent.ACTION_VIEW, link.build()).setPackage("com.tencent.mobileqq");
    try {
      activity.startActivityForResult(intent, qzone ? REQUEST_QZONE_SHARE : REQUEST_QQ_SHARE);
    } catch (ActivityNotFoundException e) {
      if (listener != null) {
        listener.onError(new UiError(-6, "QQ is not installed", e.getMessage()));
      }
    }
  }
}
