/*
 * Sends one share, built from share_text, share_image and share_media parcelable extras, to Weibo
 * and returns the outcome as this activity's result. On a fresh start, dispatchShare sends a
 * single-message request to an installed client that supports the API below version 10351.
 * Otherwise it sends a multi-message request, which goes through an auth flow with a stored token
 * when no client is installed. Weibo's reply comes back as a new intent, goes through
 * handleWeiboResponse to onResponse, and sets the result from errCode. resumePending lets the
 * first onResume pass, and any later resume without a reply finishes with code 3.
 */
package com.kwai.middleware.share.weibo;

import app.common.AppUtils;
import app.util.Checks;
import app.util.MetaDataReader;
import app.share.ShareKeys;
import app.share.weibo.WeiboShareHelper;
import app.text2.TextHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import app.res.BaseActivity;

public class WeiboShareProxyActivity extends BaseActivity implements IWeiboHandler.Response {

  public IWeiboShareAPI weiboShareApi;
  /**
   * True only between a fresh onCreate and the first onResume that follows it.
   */
  public boolean resumePending;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      weiboShareApi = WeiboShareHelper.InstanceHolder.instance.createApi(this);

      // A restored instance only handles the response in its intent, its share was already sent. A
      // fresh one marks its first onResume as expected and sends the share.
      if (savedInstanceState != null) {
        weiboShareApi.handleWeiboResponse(getIntent(), this);
      } else {
        resumePending = true;
        dispatchShare(getIntent());
      }
    } catch (Throwable throwable) {
      Log.e("shareweibo", "WeiboShareProxyActivity start failed", throwable);
      setIntent(null);
      setResult(3, new Intent()
          .putExtra("result_data", TextHelper.newBuilder(
              "WeiboShareProxyActivity start failed.\n")
              .append(Log.getStackTraceString(throwable)).toString()));
      finish();
    }
  }

  public final void dispatchShare(Intent intent) {
    // With none of the three extras there is nothing to share, so the result is 3.
    if (!intent.hasExtra("share_text") &&
        !intent.hasExtra("share_image") &&
        !intent.hasExtra("share_media")) {
      // not support or share message is illegal
      setResult(3, new Intent().putExtra("result_data"
          , "share not support or share message is illegal"));
      finish();
    } else if (!WeiboShareHelper.InstanceHolder.instance.isAppInstalled() || !weiboShareApi.isWeiboAppSupportAPI()) {
      sendMultiMessageShare(intent);
    } else {
      // newer Weibo clients take the multi-message request
      if (weiboShareApi.getWeiboAppSupportAPI() >= 10351) {
        sendMultiMessageShare(intent);
      } else {
        // There is one mediaObject slot, filled in the order text, image, media, so the last extra
        // present wins; e.g. text plus image sends only the image.
        WeiboMessage weiboMessage = new WeiboMessage();
        if (intent.hasExtra("share_text")) {
          weiboMessage.mediaObject = intent.getParcelableExtra("share_text");
        }
        if (intent.hasExtra("share_image")) {
          weiboMessage.mediaObject = intent.getParcelableExtra("share_image");
        }
        if (intent.hasExtra("share_media")) {
          weiboMessage.mediaObject = intent.getParcelableExtra("share_media");
        }
        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        // 3. 发送请求消息到微博，唤起微博分享界面
        boolean sendResult = weiboShareApi.sendRequest(this, request);
        // When sending succeeds the activity stays open and waits for the reply in onNewIntent.
        if (!sendResult) {
          // sendRequest failed
          setResult(3, new Intent().putExtra("result_data"
              , "sendRequest failed"));
          finish();
        }
      }
    }
  }

  public final void sendMultiMessageShare(Intent intent) {
    // 用于文字、图片、视频
    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
    // Unlike the single message, each extra fills its own slot, so text, image and media can be
    // sent together.
    if (intent.hasExtra("share_text")) {
      weiboMessage.textObject = intent.getParcelableExtra("share_text");
    }
    if (intent.hasExtra("share_image")) {
      weiboMessage.imageObject = intent.getParcelableExtra("share_image");
    }
    if (intent.hasExtra("share_media")) {
      weiboMessage.mediaObject = intent.getParcelableExtra("share_media");
    }
    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
    // 用transaction唯一标识一个请求
    request.transaction = String.valueOf(System.currentTimeMillis());
    request.multiMessage = weiboMessage;
    // An installed client gets the request directly; otherwise the share goes through the auth
    // flow below.
    if (WeiboShareHelper.InstanceHolder.instance.isAppInstalled()) {
      boolean sendResult = weiboShareApi.sendRequest(this, request);
      if (!sendResult) {
        // sendRequest failed
        setResult(3, new Intent().putExtra("result_data"
            , "sendRequest failed"));
        finish();
      }
    } else {
      Context appContext = getApplicationContext();
      // Offline gives result 2 and returns before any keys or tokens are read.
      if (!AppUtils.isNetworkConnected(appContext)) {
        setResult(2, new Intent().putExtra("result_data"
            , "no network connect"));
        finish();
        return;
      }
      String appKey = app.diary.decor.AppUtils.getWeiboAppKey(appContext);
      // The callback and scope are read from meta-data once and cached in the static ShareKeys.
      if (TextUtils.isEmpty(ShareKeys.weiboCallback)) {
        ShareKeys.weiboCallback = MetaDataReader.getMetaData(appContext, "WEIBO_CALLBACK");
        Checks.requireNotEmpty(ShareKeys.weiboCallback, "WEIBO_CALLBACK meta-data cannot be null or empty");
      }
      String callback = ShareKeys.weiboCallback;
      if (TextUtils.isEmpty(ShareKeys.weiboScope)) {
        ShareKeys.weiboScope = MetaDataReader.getMetaData(appContext, "WEIBO_SCOPE");
        Checks.requireNotEmpty(ShareKeys.weiboScope, "WEIBO_SCOPE meta-data cannot be null or empty");
      }
      String scope = ShareKeys.weiboScope;
      AuthInfo authInfo = new AuthInfo(appContext, appKey,
          callback,
          scope);
      Oauth2AccessToken token = WeiboShareHelper.InstanceHolder.instance.loadToken(appContext);
      // An empty string is passed when no token has been saved.
      String accessToken = token != null ? token.getToken() : "";

      boolean sendResult = weiboShareApi.sendRequest(this, request, authInfo, accessToken, new WeiboAuthListener() {
        @Override
        public void onComplete(Bundle bundle) {
          // A successful auth saves the new token, so the next share without a client reuses it
          // through loadToken.
          Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
          WeiboShareHelper.InstanceHolder.instance.saveToken(getApplicationContext(), newToken);
        }

        @Override
        public void onWeiboException(WeiboException e) {

        }

        @Override
        public void onCancel() {

        }
      });

      if (!sendResult) {
        // sendRequest failed
        setResult(3, new Intent().putExtra("result_data"
            , "sendRequest failed"));
        finish();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The first resume after a fresh onCreate comes from the launch itself. A later resume means
    // the user came back from Weibo with no reply delivered, so the activity closes with code 3. A
    // restored instance starts with this flag false.
    if (resumePending) {
      resumePending = false;
    } else {
      // force finish when no response
      setResult(3, new Intent().putExtra("result_data", ""));
      finish();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Weibo returns its reply as a new intent; handleWeiboResponse calls back into onResponse.
    weiboShareApi.handleWeiboResponse(intent, this);
  }

  @Override
  public void onResponse(BaseResponse baseResp) {
    if (baseResp != null) {
      // Weibo's errCode is used directly as this activity's result code, with errMsg as the text.
      setResult(baseResp.errCode, new Intent().putExtra("result_data", baseResp.errMsg));
      finish();
    }
  }
}
