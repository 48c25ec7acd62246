// Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves. It reaches the Weibo
// app only where that app is installed; it sends nothing itself. Only the members the app uses.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public interface IWeiboShareAPI {
  boolean registerApp();

  boolean isWeiboAppInstalled();

  boolean isWeiboAppSupportAPI();

  int getWeiboAppSupportAPI();

  boolean sendRequest(Activity activity, SendMessageToWeiboRequest request);

  boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);

  boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
      String token, WeiboAuthListener listener);

  boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
