// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. A request goes to the
// installed Weibo app as the SDK sends it (its share activity started with the message's objects);
// Weibo answers with a new intent to the caller, which handleWeiboResponse reads into the handler.
// The supported API level is the integer the installed Weibo app declares in its manifest's
// meta-data "weibo_support_api" (0 when it declares none or is not installed).
// Only the members the app uses.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public final class WeiboShareSDK {

  private WeiboShareSDK() {
  }

  /** Starts the Weibo app's share activity with the message; false when it can't be started. */
  static boolean send(Activity activity, String appKey, String transaction, Parcelable text,
      Parcelable image, Parcelable media) {
    Intent intent = new Intent("com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY")
        .setPackage("com.sina.weibo")
        .putExtra("_weibo_command_type", 1)
        .putExtra("_weibo_transaction", transaction)
        .putExtra("_weibo_appPackage", activity.getPackageName())
        .putExtra("_weibo_appKey", appKey)
        .putExtra("_weibo_message_text", text)
        .putExtra("_weibo_message_image", image)
        .putExtra("_weibo_message_media", media);
    try {
      activity.startActivityForResult(intent, 765);
      return true;
    } catch (ActivityNotFoundException e) {
      return false;
    }
  }

  /** The API looks for the Weibo app on the device and sends requests to it. */
  public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
    return new IWeiboShareAPI() {
      @Override
      public boolean registerApp() {
        return isWeiboAppInstalled();
      }

      @Override
      public boolean isWeiboAppInstalled() {
        try {
          context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
          return true;
        } catch (PackageManager.NameNotFoundException e) {
          return false;
        }
      }

      @Override
      public boolean isWeiboAppSupportAPI() {
        return isWeiboAppInstalled();
      }

      @Override
      public int getWeiboAppSupportAPI() {
        try {
          Bundle metaData = context.getPackageManager()
              .getApplicationInfo("com.sina.weibo", PackageManager.GET_META_DATA).metaData;
          return metaData == null ? 0 : metaData.getInt("weibo_support_api");
        } catch (PackageManager.NameNotFoundException e) {
          return 0;
        }
      }

      @Override
      public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
        return isWeiboAppInstalled() && send(activity, appKey, request.transaction, null, null,
            request.message.mediaObject);
      }

      @Override
      public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
        WeiboMultiMessage message = request.multiMessage;
        return isWeiboAppInstalled() && send(activity, appKey, request.transaction,
            message.textObject, message.imageObject, message.mediaObject);
      }

      @Override
      public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
          AuthInfo authInfo, String token, WeiboAuthListener listener) {
        return false;
      }

      @Override
      public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || !intent.hasExtra("_weibo_resp_errcode")) {
          return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra("_weibo_resp_errcode", -1);
        response.errMsg = intent.getStringExtra("_weibo_resp_errstr");
        handler.onResponse(response);
        return true;
      }
    };
  }
}
