// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public final class WeiboShareSDK {

  private WeiboShareSDK() {
  }

  /**
   * The API looks for the Weibo app on the device; no request is delivered through it here, so
   * every sendRequest answers false and no response ever comes back.
   */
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
        return false;
      }

      @Override
      public int getWeiboAppSupportAPI() {
        return 0;
      }

      @Override
      public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
        return false;
      }

      @Override
      public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
        return false;
      }

      @Override
      public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
          AuthInfo authInfo, String token, WeiboAuthListener listener) {
        return false;
      }

      @Override
      public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        return false;
      }
    };
  }
}
