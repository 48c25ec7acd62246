/*
 * Relays one share to QQ or QZone through the Tencent SDK and turns its outcome into this
 * activity's result. onCreate reads the platform from the extras and rejects other values. It then
 * builds a listener that maps complete, error and cancel to result codes 0, 2 and
 * RESULT_FIRST_USER, resolves the app id, and calls shareToQQ with the remaining extras.
 * onActivityResult passes the returned data to UIListenerManager with that same listener and then
 * finishes. Transition animations are suppressed.
 */
package com.kwai.middleware.share.qq;

import com.google.gson.JsonObject;
import com.tencent.connect.common.UIListenerManager;
import com.tencent.open.log.SLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import sharekit.ShareKit;
import app.util.Checks;
import app.util.MetaDataReader;
import app.share.ShareKeys;
import app.text2.TextHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class QQShareActivity extends Activity {

  /**
   * Set in onCreate and read in onActivityResult; it stays null when onCreate rejects the
   * platform.
   */
  public IUiListener shareListener;
  public String platform;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    IUiListener listener = shareListener;

    SLog.i("openSDK_LOG.Tencent", TextHelper.newBuilderMixed(
        "onActivityResultData() reqcode = ", requestCode, ", resultcode = ", resultCode, ", data = null ? ")
        .append(data == null)
        .append(", listener = null ? ").append(listener == null)
        .toString());

    UIListenerManager.getInstance().onActivityResult(requestCode, resultCode, data, listener);
    // Only request code 10100 with one of the three listed result codes gets the extra
    // handleResultData pass; any other request code goes to the superclass.
    if (requestCode == 10100) {
      if (resultCode == 10103 || resultCode == 10104
          || resultCode == 11103) {
        IUiListener resultListener = shareListener;
        SLog.i("openSDK_LOG.Tencent", TextHelper.newBuilder("handleResultData() data = null ? ")
            .append(data == null)
            .append(", listener = null ? ").append(resultListener == null)
            .toString());

        UIListenerManager.getInstance().handleResultData(data, resultListener);
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
    // Finishes whatever the codes are, so the activity closes after one returned result.
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      platform = bundle.getString("KEY_SHARE_PLATFORM", "");
      // Removed so the bundle later passed to shareToQQ no longer carries the platform key.
      bundle.remove("KEY_SHARE_PLATFORM");
    }

    // With no extras, platform stays null and also fails this check. E.g. "WECHAT" yields result 2
    // with the message "QQShare not support platform: WECHAT".
    if (!"QQ".equals(platform) && !"QZONE".equals(platform)) {
      setResult(2, new Intent()
          .putExtra("DATA", 2)
          .putExtra("ERR_MSG", TextHelper.newBuilder("QQShare not support platform: ")
              .append(platform).toString()));
      finish();
      return;
    }

    shareListener = new IUiListener() {
      @Override
      public void onComplete(Object o) {
        setResult(0);
        finish();
      }

      @Override
      public void onError(UiError error) {
        JsonObject errJson = new JsonObject();
        errJson.addProperty("platform", platform);
        errJson.addProperty("errorCode", Integer.valueOf(error.errorCode));
        errJson.addProperty("errorMessage", error.errorMessage);
        errJson.addProperty("errorDetail", error.errorDetail);
        // On this path DATA holds a JSON string, while the rejected-platform path puts the int 2
        // under DATA.
        setResult(2, new Intent().putExtra("DATA", errJson.toString()));
        finish();
      }

      @Override
      public void onCancel() {
        setResult(Activity.RESULT_FIRST_USER);
        finish();
      }
    };

    String appId = ShareKit.ShareKitGlobal.appEnvironment.getConfig().appId;
    TextHelper.concat3Strings("3rd_qq", "5756.3", appId);

    // The app id is read from meta-data once and cached in the static ShareKeys for later shares.
    if (TextUtils.isEmpty(ShareKeys.qqAppId)) {
      String metaValue = MetaDataReader.getMetaData(this, "QQ_APP_ID");
      try {
        // the id follows a 7-character prefix in the meta-data value
        ShareKeys.qqAppId = metaValue.substring(7);
      } catch (Exception ignored) {
        // an unusable value is rejected by the check below
      }
      Checks.requireNotEmpty(ShareKeys.qqAppId, "QQ_APP_ID meta-data cannot be null or empty");
    }

    Tencent
        .createInstance(ShareKeys.qqAppId, getApplicationContext())
        .shareToQQ(this, bundle, shareListener);
  }

  @Override
  public void overridePendingTransition(int enterAnim, int exitAnim) {
    // Ignores the requested animations and always passes 0, 0, so opening and closing this
    // activity shows no transition.
    super.overridePendingTransition(0, 0);
  }
}
